/*
 * Shows the contact list in an index view with sticky headers and filters it as the user types.
 * onResume fetches the list from the server each time the page comes to the front and sets a new
 * adapter around it. The text watcher then builds a fresh adapter over either the result of
 * ListUtils.searchContactList or the full list. Both paths share the list field, so filtering
 * always starts from the last fetched data. Tapping a row closes the keyboard and opens that
 * person's info page by id and name.
 */
package com.example.admin.yunapp.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ittiger.indexlist.IndexStickyView;
import cn.ittiger.indexlist.adapter.IndexStickyViewAdapter;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.bean.ContactEntity;
import com.example.admin.yunapp.bean.ListBean;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.ImageUtils;
import com.example.admin.yunapp.utils.ListUtils;
import com.example.admin.yunapp.utils.RecyclerViewSpacesItemDecoration;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.StringUtils;
import com.example.admin.yunapp.utils.jump.JumpAppPageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView iv_back;
    @BindView(R.id.txt_title)
    TextView tv_title;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.index_view)
    IndexStickyView indexView;

    /**
     * Replaced rather than updated: each new data set, whether fetched or filtered, gets a new
     * adapter instance.
     */
    private MyIndexStickyViewAdapter mAdapter;
    /**
     * Starts empty, so a search typed before the first response filters an empty list rather than
     * null. Each OK response overwrites it.
     */
    private List<ContactEntity> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();
        setOnListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after onCreate, so returning from a profile page reloads
        // the list and replaces whatever the adapter was showing. A null result is ignored and the
        // previous list stays.
        RequestUtils.GetContactPersonListRequest(new RequestSuccessListener<ListBean<ContactEntity>>() {
            @Override
            public void onResponse(ListBean<ContactEntity> result) {
                if (result != null) {
                    switch (result.getStatus()) {
                        // Only an OK status replaces list and sets a new adapter. Status 9 calls
                        // showLoginAgain, and any other status shows the server message, leaving
                        // the old list in place.
                        case ServiceConstants.REQUEST_RESULT_CODE_OK:
                            list=result.getData();
                            mAdapter = new MyIndexStickyViewAdapter(list);
                            indexView.setAdapter(mAdapter);
                            break;
                        case 9:
                            ScreenUtil.showLoginAgain(mContext);
                            break;
                        default:
                            ScreenUtil.showFail(result.getMessage());
                            break;
                    }

                }
            }
        });
    }


    private void initView() {
        tv_title.setText(R.string.tab_address_book);
        iv_back.setVisibility(View.VISIBLE);
        // Spacing is passed as a map keyed by side, and only the bottom gets a value, 2.
        HashMap<String, Integer> params=new HashMap<>();
        params.put("bottom_decoration", 2);
        indexView.addItemDecoration(new RecyclerViewSpacesItemDecoration(params));
    }

    private void setOnListener() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The length test uses the raw text while the keyword is trimmed and lower-cased,
                // so text of only spaces still takes this branch with an empty keyword. For
                // example, typing "  Li " searches for "li".
                if(charSequence.length()>0){
                    String keyword= et_search.getText().toString().trim().toLowerCase();
                    List<ContactEntity> tempContactList =ListUtils.searchContactList(list,keyword);
                    mAdapter = new MyIndexStickyViewAdapter(tempContactList);
                    indexView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }else {
                    // Clearing the box restores the full fetched list rather than filtering with
                    // an empty keyword.
                    mAdapter = new MyIndexStickyViewAdapter(list);
                    indexView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {//获取焦点打开键盘
                    ScreenUtil.openKeybord(et_search, mContext);
                } else {
                    ScreenUtil.closeKeybord(et_search, mContext);
                }

            }
        });

    }

    @OnClick({
            R.id.img_back
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                ScreenUtil.closeKeybord(et_search, mContext);
                finishActivity();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // ListUtils.contactResult is static, so it is cleared here to keep its contents from
        // outliving this activity.
        ListUtils.contactResult.clear();
        ScreenUtil.closeKeybord(et_search,mContext);
        super.onDestroy();
    }

    /**
     * Holds the views of one contact row. The ids must exist in indexsticky_item_contact, which
     * onCreateContentViewHolder inflates.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView mName;
        TextView mMobile;
        ImageView mAvatar;
        TextView mBumen;
        LinearLayout itemLl;
        ImageView userXb;
        ContentViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.tv_name);
            mMobile = (TextView) itemView.findViewById(R.id.tv_mobile);
            mAvatar = (ImageView) itemView.findViewById(R.id.img_avatar);
            mBumen = (TextView) itemView.findViewById(R.id.tv_bumen);
            itemLl = (LinearLayout) itemView.findViewById(R.id.item_ll);
            userXb = (ImageView) itemView.findViewById(R.id.user_xb);
        }
    }

    class IndexViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        IndexViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }
    /**
     * Links the index library to the row layouts. The library supplies the header name for index
     * rows and the ContactEntity for content rows, and this adapter inflates and fills the
     * matching holder. Each instance wraps the list passed to its constructor.
     */
    class MyIndexStickyViewAdapter extends IndexStickyViewAdapter<ContactEntity> {

        MyIndexStickyViewAdapter(List<ContactEntity> list) {
            super(list);
        }

        @Override
        public RecyclerView.ViewHolder onCreateIndexViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(SearchActivity.this)
                    .inflate(R.layout.indexsticky_item_index, parent, false);
            return new IndexViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(SearchActivity.this)
                    .inflate(R.layout.indexsticky_item_contact, parent, false);
            return new ContentViewHolder(view);
        }

        @Override
        public void onBindIndexViewHolder(RecyclerView.ViewHolder holder, int position, String indexName) {
            IndexViewHolder indexViewHolder = (IndexViewHolder) holder;
            indexViewHolder.mTextView.setText(indexName);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position, final ContactEntity itemData) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            contentViewHolder.mMobile.setText(itemData.getSjh());
            contentViewHolder.mName.setText(itemData.getXm());
            // Null or empty getXb() is skipped before equals is called. The two recognised values
            // pick icon_men or icon_women, and any other value leaves userXb empty.
            contentViewHolder.userXb.setImageDrawable(null);
            if(!StringUtils.equalsNull(itemData.getXb())){
                if(itemData.getXb().equals("男")){
                    contentViewHolder.userXb.setImageDrawable(getResources().getDrawable(R.drawable.icon_men));
                }else if(itemData.getXb().equals("女")){
                    contentViewHolder.userXb.setImageDrawable(getResources().getDrawable(R.drawable.icon_women));
                }
            }
            String imgUrl=itemData.getTxlj();
            // The avatar is loaded from getTxlj and drawn as a circle, and getXb is passed along
            // to the loader as well.
            ImageUtils.displayCircle(mContext, contentViewHolder.mAvatar, imgUrl, itemData.getXb());
            // A new listener is set on every bind, so a recycled row always opens the contact it
            // currently shows. itemData is final so the listener can capture it.
            contentViewHolder.itemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScreenUtil.closeKeybord(et_search,mContext);
                    JumpAppPageUtil.jumpOtherUserInfoPage(SearchActivity.this,itemData.getId(),itemData.getXm());
                }
            });
        }
    }
}
