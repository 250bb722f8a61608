/*
 * Lets the user search the contacts under an id passed in the intent, shown as an indexed sticky
 * list. The contacts are fetched once into list; each edit of the search box builds a new adapter
 * over a filtered result, and empty text restores list. Tapping a contact either opens that user's
 * info page or, in selection mode (ifClass), saves the contact to SharedPreferences under a key
 * chosen by type. In selection mode it then closes this page along with any page listening for the
 * finish event.
 */
package com.example.admin.yunapp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import cn.ittiger.indexlist.listener.OnItemClickListener;

import com.example.admin.yunapp.Constants;
import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.bean.ChaoSongBean;
import com.example.admin.yunapp.bean.ContactEntity;
import com.example.admin.yunapp.bean.ListBean;
import com.example.admin.yunapp.eventbus.MyEventBus;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.ImageUtils;
import com.example.admin.yunapp.utils.ListUtils;
import com.example.admin.yunapp.utils.RecyclerViewSpacesItemDecoration;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.SharePreferenceUtils;
import com.example.admin.yunapp.utils.StringUtils;
import com.example.admin.yunapp.utils.ToastUtils;
import com.example.admin.yunapp.utils.jump.JumpAppPageUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功 能：通讯录搜索页面
 */
public class ContactSearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.img_back)
    ImageView iv_back;
    @BindView(R.id.txt_cancel)
    TextView tv_cancel;
    @BindView(R.id.txt_title)
    TextView tv_title;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.index_view)
    IndexStickyView indexView;

    /**
     * Full contact set for id. It starts empty and is replaced, not merged, when the request
     * returns.
     */
    private List<ContactEntity> list=new ArrayList<>();
    private String id;
    /**
     * True when this page picks a contact for another page. It shows the cancel button and makes a
     * tap save the contact instead of opening the user's info page.
     */
    private boolean ifClass;
    private MyIndexStickyViewAdapter mAdapter;
    private MyEventBus eventBus;
    /**
     * Selection mode, compared against Constants.CHOOSE_APPROVAL, CHOOSE_CC and CHOOSE_NEWAPPROVAL
     * when a contact is tapped.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_search);
        ButterKnife.bind(this);
        // readArgument must run first, because initView reads ifClass and the tap handlers read id
        // and type.
        readArgument();
        initView();
        initData();
        setOnListener();
    }

    private void initData() {
        RequestUtils.GetContactPersonRequest(new RequestSuccessListener<ListBean<ContactEntity>>() {
            @Override
            public void onResponse(ListBean<ContactEntity> result) {
                if(result!=null){
                    switch (result.getStatus()){
                        case ServiceConstants.REQUEST_RESULT_CODE_OK:
                         // list holds the contacts for id. Searches filter this list, and clearing
                         // the text restores it. Until the response arrives, list is empty and
                         // mAdapter is null; text typed before then filters the list shown.
                         list=ListUtils.getContact(result.getData(),id);
                            // The keyword is trimmed and lower-cased the same way as in
                            // onTextChanged, so both paths filter alike.
                            mAdapter = new MyIndexStickyViewAdapter(et_search.length() > 0 ? ListUtils.searchContactList(list, et_search.getText().toString().trim().toLowerCase()) : list);
                            indexView.setAdapter(mAdapter);
                            // Taps are handled by the row listener set in onBindContentViewHolder,
                            // so this library listener does nothing.
                            mAdapter.setOnItemClickListener(new OnItemClickListener<ContactEntity>() {
                                @Override
                                public void onItemClick(View childView, int position, ContactEntity item) {

                                }
                            });
                            break;
                        // Status 9 asks the user to log in again. Other non-OK statuses show the
                        // server message, and list keeps its earlier contents.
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

    private void readArgument() {
        Serializable sear=getIntent().getSerializableExtra("yun_params");
        if(sear!=null){
            HashMap<String,Object> paramMap=(HashMap<String, Object>)sear;
            id=(String)paramMap.get("intent_contact_id");
            // Unboxing requires intent_if_class to be present whenever yun_params is; a missing
            // value throws NullPointerException here. With no yun_params extra at all, id and type
            // stay null and ifClass stays false.
            ifClass=(boolean)paramMap.get("intent_if_class");
            type=(String)paramMap.get("intent_search_type");
        }
    }

    private void initView() {
        HashMap<String,Integer> stringIntegerHashMap=new HashMap<>();
        stringIntegerHashMap.put("bottom_decoration",2);
        mRecyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(stringIntegerHashMap));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        tv_title.setText(R.string.tab_address_book);
        iv_back.setVisibility(View.VISIBLE);
        // The same spacing map is used for both lists, each with its own decoration instance.
        indexView.addItemDecoration(new RecyclerViewSpacesItemDecoration(stringIntegerHashMap));
        // The cancel button appears only in selection mode, where it closes the whole selection
        // flow through sendFinishBorad.
        if(ifClass){
            tv_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setText(R.string.cancel);
        }
        else {
            tv_cancel.setVisibility(View.GONE);
        }
    }

    private void setOnListener() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The keyword is read back from the field, trimmed and lower-cased, rather than
                // taken from s. Each change builds a fresh adapter over the filtered result; when
                // the text becomes empty, the full list is shown again.
                if(s.length()>0){
                    String keyword=et_search.getText().toString().trim().toLowerCase();
                    List<ContactEntity> tempContactList=ListUtils.searchContactList(list,keyword);
                    mAdapter=new MyIndexStickyViewAdapter(tempContactList);
                    indexView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }
                else {
                    mAdapter=new MyIndexStickyViewAdapter(list);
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
                // Gaining focus opens the soft keyboard, and losing focus closes it.
                if(b){
                    ScreenUtil.openKeybord(et_search,mContext);
                }
                else {
                    ScreenUtil.closeKeybord(et_search,mContext);
                }
            }
        });
    }

    @OnClick({R.id.img_back,R.id.txt_cancel})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                // Closes the keyboard before finishing; onDestroy closes it again.
                ScreenUtil.closeKeybord(et_search,mContext);
                finishActivity();
                break;
            case R.id.txt_cancel:
                sendFinishBorad();
                break;
        }
    }

    /**
     * 关闭页面
     */
    private void sendFinishBorad() {
        // This page does not register with EventBus, so the post only closes other subscribers,
        // such as an open ContactFindActivity. finishActivity then closes this page directly.
        eventBus =new MyEventBus();
        eventBus.setType("FinishSearchBranchEventBus");
        EventBus.getDefault().post(eventBus);
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        // ListUtils.contactResult is a static collection that outlives this page, so it is emptied
        // each time the page is destroyed.
        ListUtils.contactResult.clear();
        ScreenUtil.closeKeybord(et_search,mContext);
        super.onDestroy();
    }

    /**
     * Holds a sticky index header row, showing the index name passed to onBindIndexViewHolder.
     */
    class IndexViewHolder extends RecyclerView.ViewHolder {
        final TextView mTextView;
        IndexViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Views of one contact row: name, mobile, avatar, the getSSBMMC text, the tappable row layout
     * and the gender icon in userXb.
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
            mMobile=(TextView) itemView.findViewById(R.id.tv_mobile);
            mAvatar=itemView.findViewById(R.id.img_avatar);
            mBumen=itemView.findViewById(R.id.tv_bumen);
            itemLl=itemView.findViewById(R.id.item_ll);
            userXb=itemView.findViewById(R.id.user_xb);
        }
    }

    /**
     * Adapter over one list snapshot. A new instance is created for each search result rather than
     * this one being updated.
     */
    class MyIndexStickyViewAdapter extends IndexStickyViewAdapter<ContactEntity> {

        MyIndexStickyViewAdapter(List<ContactEntity> originalList) {
            super(originalList);
        }

        @Override
        public RecyclerView.ViewHolder onCreateIndexViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(ContactSearchActivity.this).inflate(R.layout.indexsticky_item_index, parent, false);
            return new IndexViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(ContactSearchActivity.this).inflate(R.layout.indexsticky_item_contact, parent, false);
            return new ContentViewHolder(view);
        }

        @Override
        public void onBindIndexViewHolder(RecyclerView.ViewHolder holder, int position, String indexName) {
            IndexViewHolder indexViewHolder = (IndexViewHolder) holder;
            indexViewHolder.mTextView.setText(indexName);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position, ContactEntity itemData) {
            final ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            contentViewHolder.mMobile.setText(itemData.getSjh()); //电话
            contentViewHolder.mName.setText(itemData.getXm());  //姓名
            contentViewHolder.mBumen.setText(itemData.getSSBMMC());
            // Rows are recycled, so the gender icon is cleared first. Otherwise a contact with
            // empty or other gender text would keep the previous row's icon. Only "男" and "女" set
            // an icon.
            contentViewHolder.userXb.setImageDrawable(null);
            if(!StringUtils.equalsNull(itemData.getXb())){
                if(itemData.getXb().equals("男")){
                    contentViewHolder.userXb.setImageDrawable(getResources().getDrawable(R.drawable.icon_men));
                }
                else if(itemData.getXb().equals("女")){
                    contentViewHolder.userXb.setImageDrawable(getResources().getDrawable(R.drawable.icon_women));
                }
            }
            String imgUrl=itemData.getTxlj();
            // The gender string is passed to displayCircle together with the avatar URL.
            ImageUtils.displayCircle(mContext,contentViewHolder.mAvatar,imgUrl,itemData.getXb());
            contentViewHolder.itemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any exception in this handler is caught and printed, including the
                    // NullPointerException from switching on a null type. In that case the tap
                    // only closes the keyboard.
                    try {
                        ScreenUtil.closeKeybord(et_search,mContext);
                        if(ifClass) {
                            // A type that matches none of the three cases does nothing beyond
                            // closing the keyboard.
                            switch (type) {
                                case Constants.CHOOSE_APPROVAL:
                                    String name = itemData.getXm();
                                    String lj = itemData.getTxlj();
                                    String id=itemData.getId();
                                    String xb=itemData.getXb();
                                    HashMap<String, String> reviewMap = new HashMap<>();
                                    reviewMap.put("name", name);
                                    reviewMap.put("avatar", lj);
                                    reviewMap.put("id",id);
                                    reviewMap.put("xb",xb);
                                    // Replaces any earlier approver, because the single map under
                                    // SP_REVIEW_MAP holds only the last pick.
                                    SharePreferenceUtils.putObject("SP_REVIEW_MAP", reviewMap);
                                    sendFinishBorad();
                                    break;
                                case Constants.CHOOSE_CC:
                                    String name1 = itemData.getXm();
                                    String id_cc = itemData.getId();
                                    String xb_cc=itemData.getXb();
                                    List<ChaoSongBean> ccList = new ArrayList<>();
                                    // The cc list grows across picks. Example: with stored ids [A,
                                    // B], tapping B shows the duplicate toast and returns without
                                    // saving or closing; tapping C stores [A, B, C] and closes.
                                    // Stored entries with an empty id never count as duplicates.
                                    if (SharePreferenceUtils.contains("SP_CC_LIST")) {
                                        List<ChaoSongBean> tempList = (List<ChaoSongBean>) SharePreferenceUtils.getObject("SP_CC_LIST");
                                        ccList.addAll(tempList);
                                    }
                                    if (ccList != null) {
                                        for (int i = 0; i < ccList.size(); i++) {
                                            if (!StringUtils.equalsNull(ccList.get(i).getId())&&ccList.get(i).getId().equals(id_cc)) {
                                                ToastUtils.simpleToast("不能添加相同抄送人");
                                                return; //跳出
                                            }
                                        }
                                    }
                                    ccList.add(new ChaoSongBean(name1,itemData.getTxlj(), id_cc,xb_cc));
                                    SharePreferenceUtils.putObject("SP_CC_LIST", ccList);
                                    sendFinishBorad();
                                    break;
                                case Constants.CHOOSE_NEWAPPROVAL:
                                    String name2 = itemData.getXm();
                                    String id_new = itemData.getId();
                                    String xb_new=itemData.getXb();
                                    // Logs the avatar URL at error level under TAG.
                                    Log.e(TAG, "onClick: 打印当前图片URL:"+itemData.getTxlj());
                                    HashMap<String, String> newReviewMap = new HashMap<>();
                                    newReviewMap.put("name", name2);
                                    newReviewMap.put("avatar", itemData.getTxlj());
                                    newReviewMap.put("id",id_new);
                                    newReviewMap.put("xb",xb_new);
                                    // Same shape as the approver map but stored under
                                    // SP_NEW_REVIEW_MAP, so the two selections are kept apart.
                                    SharePreferenceUtils.putObject("SP_NEW_REVIEW_MAP", newReviewMap);
                                    sendFinishBorad();
                                    break;
                            }
                        }
                        else {
                            // Outside selection mode, a tap opens the contact's info page with its
                            // id and name, and this page stays open.
                            JumpAppPageUtil.jumpOtherUserInfoPage(ContactSearchActivity.this, itemData.getId(), itemData.getXm());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
       }
    }


}
