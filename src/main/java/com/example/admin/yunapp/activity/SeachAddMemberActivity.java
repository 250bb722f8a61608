/*
 * Lets the user tick contacts in an indexed list with sticky headers. The picked ids are then
 * either handed to CreateGroupActivity (type 0) or sent to the server as new members of groupId,
 * after which GroupDeatilActivity opens (type 1). onCreate reads the type, finds the views and
 * starts the request that loads the list. The response builds MyIndexStickyViewAdapter, which
 * resets the shared selection state. Each row's checkbox adds or removes its contact id in
 * startDisList and records the checked state by position in mCBFlag, and the confirm button reads
 * both.
 */
package com.example.admin.yunapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import cn.ittiger.indexlist.IndexStickyView;
import cn.ittiger.indexlist.adapter.IndexStickyViewAdapter;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.bean.ContactEntity;
import com.example.admin.yunapp.bean.DataBean;
import com.example.admin.yunapp.bean.ListBean;
import com.example.admin.yunapp.network.RequestErroListener;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.ImageUtils;
import com.example.admin.yunapp.utils.ListUtils;
import com.example.admin.yunapp.utils.RecyclerViewSpacesItemDecoration;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 从通讯录选择成员，用于创建群组（type=0）或向群组添加成员（type=1）
 */
public class SeachAddMemberActivity extends BaseActivity {

    /**
     * Parsed from the "type" string extra; for any value other than 0 or 1 no list is loaded, and
     * confirm disables the button without sending anything.
     */
    int type=0;
    IndexStickyView indexView;

    /**
     * 群组ID
     */
    String groupId;

    ImageView top_back;
    TextView tv_title;
    /**
     * Replaced by the data of each successful response; the adapter built from it holds the same
     * list reference.
     */
    private List<ContactEntity> list = new ArrayList<>();
    /**
     * Ids of the ticked contacts, in tick order; it is recreated empty whenever an adapter is
     * built, so a reload clears the selection, and unticking removes the first equal id.
     */
    private List<String> startDisList;
    /**
     * Checked state keyed by the position passed to onBindContentViewHolder; every position of the
     * loaded list starts at false and changes on each checkbox tap.
     */
    public Map<Integer, Boolean> mCBFlag ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seach_add_member);

        // getStringExtra returns null when the extra is absent, and Integer.parseInt then throws
        // NumberFormatException, as it does for any non-numeric text, so the caller must pass "0"
        // or "1".
        type=Integer.parseInt(getIntent().getStringExtra("type"));
        indexView = findViewById(R.id.index_view);
        tv_title=findViewById(R.id.txt_title);
        top_back=findViewById(R.id.top_back);
        Button top_confrim=findViewById(R.id.top_confrim);

        // initView needs top_back to be found and InitData needs type to be set, so these calls
        // must stay after the lookups and the parse.
        initView();
        InitData();

        top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        top_confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first so that a second tap cannot act while this one is handled; the
                // branches below turn it back on after starting the next screen, after AddMember,
                // or after the empty-selection prompt.
                top_confrim.setEnabled(false);
                if (type==0)
                {
                    // mCBFlag and startDisList are set only when an adapter is built, so both are
                    // null until the list loads; a confirm before that only shows the prompt.
                    if (mCBFlag != null
                            && startDisList != null
                            && startDisList.size()>0) {
                        Intent intent=new Intent(SeachAddMemberActivity.this,CreateGroupActivity.class);
                        // The receiving screen must read this exact key, spelling included; the
                        // cast holds because the list is always an ArrayList, which is
                        // Serializable.
                        intent.putExtra("stfartDisList",(Serializable)startDisList);
                        startActivity(intent);
                        top_confrim.setEnabled(true);
                        finish();
                    } else {
                        if (startDisList == null || startDisList.size()==0){
                            Toast.makeText(getBaseContext(), "请选择群成员!", Toast.LENGTH_SHORT).show();
                            top_confrim.setEnabled(true);
                        }
                    }
                }else if (type==1)
                {
                    if (mCBFlag != null
                            && startDisList != null
                            && startDisList.size()>0) {
                        // The button is re-enabled as soon as the request is sent; the screen
                        // closes later, and only on a successful response.
                        AddMember();
                        top_confrim.setEnabled(true);
                    } else {
                        if (startDisList == null || startDisList.size()==0){
                            Toast.makeText(getBaseContext(), "请选择群成员!", Toast.LENGTH_SHORT).show();
                            top_confrim.setEnabled(true);
                        }
                    }
                }
            }
        });

    }
    private   MyIndexStickyViewAdapter mAdapter;

    private void AddMember()
    {
        // The array is sized to the selection, so toArray fills it in place and returns that same
        // array, and the request gets the ticked ids in tick order.
        String []s=new String[startDisList.size()];
        startDisList.toArray(s);
        RequestUtils.GetAddGroupMemberRequest(groupId, startDisList.toArray(s), new RequestSuccessListener<DataBean>() {
            @Override
            public void onResponse(DataBean result) {
                // Only REQUEST_RESULT_CODE_OK moves on to the group detail screen for groupId; any
                // other status leaves the user here without a message.
                if (result.getStatus()==ServiceConstants.REQUEST_RESULT_CODE_OK)
                {
                    hideDialog();
                    Intent intent=new Intent(SeachAddMemberActivity.this,GroupDeatilActivity.class);
                    intent.putExtra("targetId",groupId);
                    startActivity(intent);
                    finish();
                }
            }
        }, new RequestErroListener() {
            @Override
            public void onResponse(Exception result) {
                // On a request error the dialog is hidden and the screen stays open, so the user
                // can confirm again.
                hideDialog();
            }
        });

    }
    private void initView() {
        top_back.setVisibility(View.VISIBLE);
        HashMap<String, Integer> decorationMap = new HashMap<>();
        //每个分组添加一个尾部分割线
        decorationMap.put("bottom_decoration", 2);
        RecyclerViewSpacesItemDecoration decoration = new RecyclerViewSpacesItemDecoration(decorationMap);
        indexView.addItemDecoration(decoration);
    }

    void InitData(){
        // Reset before the request, so the list stays empty and no adapter is set until a success
        // response arrives.
        list=new ArrayList<>();
        // Read for both types, but only the type 1 request and AddMember use it.
        groupId=getIntent().getStringExtra("groupId");
        if (type==0)
        {
            //获取通讯录人员列表
            RequestUtils.GetContactPersonGroupRequest(new RequestSuccessListener<ListBean<ContactEntity>>() {
               @Override
               public void onResponse(ListBean<ContactEntity> result) {
                   // A null result is ignored; status 9 asks the user to log in again, and any
                   // other non-OK status shows the server's message.
                   if (result!=null) {
                       switch (result.getStatus()) {
                           case ServiceConstants.REQUEST_RESULT_CODE_OK:
                               list = result.getData();
                               // A fresh adapter is built for each response, which also resets
                               // mCBFlag and startDisList to an unticked state.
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
        }else if (type==1)
        {
            // For type 1 the candidate list comes from a request keyed by groupId, not from the
            // plain contact list used for type 0.
            RequestUtils.GetContactAddMemberListRequest(groupId, new RequestSuccessListener<ListBean<ContactEntity>>() {
                @Override
                public void onResponse(ListBean<ContactEntity> result) {
                    if (result!=null) {
                        switch (result.getStatus()) {
                            case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                // Unlike the type 0 branch, every status here hides the dialog.
                                hideDialog();
                                list = result.getData();
                                mAdapter = new MyIndexStickyViewAdapter(list);
                                indexView.setAdapter(mAdapter);
                                break;
                            case 9:
                                hideDialog();
                                ScreenUtil.showLoginAgain(mContext);
                                break;
                            default:
                                hideDialog();
                                ScreenUtil.showFail(result.getMessage());
                                break;
                        }
                    }
                }
            });
        }

    }
  @Override
  protected void onResume() {
    super.onResume();
  }
    /**
     * Supplies IndexStickyView with index header rows and content rows from the loaded list, and
     * sets up the selection state that the activity's confirm button reads.
     */
    class MyIndexStickyViewAdapter extends IndexStickyViewAdapter<ContactEntity> {

        List<ContactEntity>Grouplist=new ArrayList<>();
        MyIndexStickyViewAdapter(List<ContactEntity> originalList) {
            super(originalList);
            // Points at the same list the superclass received, so its size is the number of
            // positions that init marks.
            Grouplist=originalList;
            mCBFlag = new HashMap<Integer, Boolean>();
            init();
            startDisList = new ArrayList<String>();
        }
        /**
         * Marks every position unticked; for a 3-item list, mCBFlag becomes {0=false, 1=false,
         * 2=false}.
         */
        void init(){
            for (int i = 0; i < Grouplist.size(); i++) {
                mCBFlag.put(i, false);
            }
            startDisList = new ArrayList<String>();
        }

        @Override
        public RecyclerView.ViewHolder onCreateIndexViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(SeachAddMemberActivity.this).inflate(R.layout.indexsticky_item_index, parent, false);
            return new IndexViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(SeachAddMemberActivity.this).inflate(R.layout.friends_item_layout, parent, false);
            return new ContentViewHolder(view);
        }

        @Override
        public void onBindIndexViewHolder(RecyclerView.ViewHolder holder, int position, String indexName) {
            IndexViewHolder indexViewHolder = (IndexViewHolder) holder;
            indexViewHolder.mTextView.setText(indexName);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position, final ContactEntity itemData) {
            final ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // Content rows are not recycled, so each bound row keeps its own CheckBox, and the
            // listener's captured position and itemData stay tied to that row.
            contentViewHolder.setIsRecyclable(false);
            contentViewHolder.mMobile.setText(itemData.getSjh());
            contentViewHolder.mName.setText(itemData.getXm());
            // When getSfqcy parses to 1, the row is greyed and its checkbox disabled, so that
            // contact cannot be ticked; a non-numeric value makes parseInt throw.
            if (!StringUtils.equalsNull(itemData.getSfqcy())){
                if (Integer.parseInt(itemData.getSfqcy())==1)
                {
                    contentViewHolder.mMobile.setTextColor(Color.GRAY);
                    contentViewHolder.mName.setTextColor(Color.GRAY);
                    contentViewHolder.IsSelect.setEnabled(false);
                }
            }
            // Restores the checked state saved for this position, and the selected flag with it,
            // so a tap on a rebuilt row removes a picked id. The null check covers positions that
            // have no entry.
            if (mCBFlag.get(position) != null) {
                contentViewHolder.IsSelect.setChecked(mCBFlag.get(position));
                contentViewHolder.IsSelect.setSelected(mCBFlag.get(position));
            }
            // Cleared first so that a getXb value matching neither string leaves no icon; the two
            // matched values pick icon_men or icon_women.
            contentViewHolder.userXb.setImageDrawable(null);
            if (!StringUtils.equalsNull(itemData.getXb()))
            {
                if (itemData.getXb().equals("男"))
                {
                    contentViewHolder.userXb.setImageDrawable(getResources().getDrawable(R.drawable.icon_men));
                }else if (itemData.getXb().equals("女"))
                {
                    contentViewHolder.userXb.setImageDrawable(getResources().getDrawable(R.drawable.icon_women));
                }
            }

            final String imgUrl=itemData.getTxlj();
            ImageUtils.displayCircle(mContext, contentViewHolder.mAvatar, imgUrl,itemData.getXb());
            contentViewHolder.IsSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id= itemData.getId();
                    // The selected flag, not the checked flag, tells whether the id is already in
                    // startDisList, because a CheckBox toggles its checked state before the click
                    // listener runs. For example, tapping an unticked row finds isSelected false,
                    // adds the id, sets selected to true, and stores isChecked, which is already
                    // true, into mCBFlag.
                    if (contentViewHolder.IsSelect.isSelected())//如果之前被点击过
                    {
                        startDisList.remove(id);
                        contentViewHolder.IsSelect.setSelected(false);
                        mCBFlag.put(position, contentViewHolder.IsSelect.isChecked());
                    } else {
                        startDisList.add(id);
                        contentViewHolder.IsSelect.setSelected(true);
                        mCBFlag.put(position, contentViewHolder.IsSelect.isChecked());
                    }
                }
            });
        }
    }

    class IndexViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        IndexViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView mAvatar;
        TextView mName;
        TextView mMobile;
        TextView mBumen;
        LinearLayout itemLl;
        ImageView userXb;
        CheckBox IsSelect;
        ContentViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.tv_name);
            mMobile = itemView.findViewById(R.id.tv_mobile);
            mAvatar = itemView.findViewById(R.id.img_avatar);
            mBumen=itemView.findViewById(R.id.tv_bumen);
            itemLl=itemView.findViewById(R.id.item_ll);
            userXb=itemView.findViewById(R.id.user_xb);
            IsSelect=itemView.findViewById(R.id.dis_select);
        }
    }
    @OnClick({R.id.img_back})
    public void onClick(View vID) {
        switch (vID.getId()) {
            case R.id.img_back: {    // 返回
                finishActivity();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Empties the shared ListUtils.contactResult collection before teardown, so its contents
        // do not outlive this screen.
        ListUtils.contactResult.clear();
        super.onDestroy();
    }
}
