/*
 * Lets the user tick people in a list, then start a new group, add them to a group or remove them
 * from it. The numeric "type" extra picks the mode: 0, 1 or 2. InitData loads the list for that
 * mode and sets a new MyIndexStickyViewAdapter, whose constructor resets mCBFlag and startDisList.
 * Ticking a row toggles its id in startDisList, and the confirm button reads that list. Type 0
 * passes the ids to CreateGroupActivity. Types 1 and 2 send them to the server and, on success,
 * open GroupDeatilActivity for groupId.
 */
package com.example.admin.yunapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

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
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMemberListActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView tv_title;
    @BindView(R.id.img_back)
    ImageView iv_back;
    /**
     * Mode: 0 starts a group from contacts, 1 adds people to groupId, 2 removes people from
     * groupId.
     */
    int type = 0;
    private MyIndexStickyViewAdapter mAdapter;
    private List<ContactEntity> list = new ArrayList<>();
    @BindView(R.id.index_view)
    ListView indexView;
    String groupId;
    /**
     * Checked state per row position, keyed 0 to size-1; each new adapter replaces it.
     */
    public Map<Integer, Boolean> mCBFlag;
    /**
     * Ids of the ticked rows, in tick order. It is null until the first adapter is built, and the
     * confirm handler treats null as nothing picked.
     */
    private List<String> startDisList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member_list);
        // The extra must be present and hold an integer string. A missing extra or a non-number
        // makes parseInt throw, and onCreate fails.
        this.type = Integer.parseInt(this.getIntent().getStringExtra("type"));
        tv_title = (TextView) findViewById(R.id.txt_title);
        // Back and confirm are top_back and top_confrim in this layout, separate from the bound
        // img_back.
        ImageView top_back = (ImageView) this.findViewById(R.id.top_back);
        Button top_confrim = (Button) this.findViewById(R.id.top_confrim);
        indexView = (ListView) this.findViewById(R.id.index_view);
        top_back.setVisibility(View.VISIBLE);
        // initView and InitData use tv_title and indexView, found just above; InitData also needs
        // type, which is set first.
        initView();
        InitData();
        top_confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled while the click is handled; each path enables it again.
                top_confrim.setEnabled(false);
                if (type == 2) {
                    // mCBFlag and startDisList are created together in the adapter, so both are
                    // null until the member list loads; in that case the prompt in the next branch
                    // shows.
                    if (mCBFlag != null && startDisList != null && startDisList.size() > 0) {
                        DelMember();
                        // DelMember only sends the request, so the button is usable again before
                        // the reply arrives.
                        top_confrim.setEnabled(true);
                    } else if (startDisList == null || startDisList.size() == 0) {
                        Toast.makeText(GroupMemberListActivity.this.getBaseContext(), "请选择群成员!", Toast.LENGTH_SHORT).show();
                        top_confrim.setEnabled(true);
                    }
                } else if (startDisList == null || startDisList.size() == 0) {
                    Toast.makeText(GroupMemberListActivity.this.getBaseContext(), "请选择群成员!", Toast.LENGTH_SHORT).show();
                    top_confrim.setEnabled(true);
                } else if (type == 0) {
                    // The picks go to the create-group screen under the key it reads.
                    Intent intent = new Intent(GroupMemberListActivity.this, CreateGroupActivity.class);
                    // startDisList is the ArrayList made in init, which is Serializable, so the
                    // cast holds.
                    intent.putExtra("stfartDisList", (Serializable) startDisList);
                    startActivity(intent);
                    top_confrim.setEnabled(true);
                    // This screen closes once CreateGroupActivity has started, so going back from
                    // there does not return here.
                    finish();
                } else if (type == 1) {
                    AddMember();
                    top_confrim.setEnabled(true);
                }
            }
        });
        top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    //添加群聊成员
    private void AddMember() {
        // toArray fills the presized array; for example, two ticked ids give a String[2] in tick
        // order.
        String[] strings = new String[startDisList.size()];
        RequestUtils.GetAddGroupMemberRequest(groupId, startDisList.toArray(strings), openGroupDetail, hideOnError);
    }
    //删除群聊成员
    private void DelMember() {
        // The removal request also carries the group name from the "groupName" extra; a missing
        // extra sends null.
        String groupName = getIntent().getStringExtra("groupName");
        String[] strings = new String[startDisList.size()];
        RequestUtils.GetDelGroupMemberRequest(groupId, startDisList.toArray(strings), groupName, openGroupDetail, hideOnError);
    }

    /**
     * Reply to an add or a removal. On status 1 the group detail screen opens for the same group
     * id and this screen closes; status 0 only hides the dialog.
     */
    private final RequestSuccessListener<DataBean> openGroupDetail = new RequestSuccessListener<DataBean>() {
        @Override
        public void onResponse(DataBean dataBean) {
            if (dataBean.getStatus() == ServiceConstants.REQUEST_RESULT_CODE_OK) {
                hideDialog();
                Intent intent=new Intent(GroupMemberListActivity.this, GroupDeatilActivity.class);
                intent.putExtra("targetId",groupId);
                startActivity(intent);
                finish();
            }else if(dataBean.getStatus() == 0){
                hideDialog();
            }
        }
    };

    /**
     * A failed add or removal only hides the dialog. The screen stays open with its ticks, so the
     * user can confirm again.
     */
    private final RequestErroListener hideOnError = new RequestErroListener() {
        @Override
        public void onResponse(Exception e) {
            hideDialog();
        }
    };

    private void initView() {
        tv_title.setText(R.string.tab_address_book);
    }
    private void InitData(){
        list=new ArrayList<>();
        // groupId is read here, so AddMember and DelMember depend on InitData having run; type 0
        // does not use it for loading.
        groupId=  this.getIntent().getStringExtra("groupId");
        if(type == 2 ) {
            RequestUtils.GetGroupMemberRequest(groupId, new RequestSuccessListener<ListBean<ContactEntity>>() {
                @Override
                public void onResponse(ListBean<ContactEntity> commitBean) {
                    if (commitBean != null) {
                        switch (commitBean.getStatus()) {
                            case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                hideDialog();
                                list = commitBean.getData();
                                // Entries whose getCybs parses to 1 are dropped, so they cannot be
                                // ticked for removal. remove(i--) steps back after each removal,
                                // so the element that slides into slot i is checked too. For cybs
                                // 1, 1, 2 the loop removes slot 0 twice and keeps the third entry.
                                for (int i = 0; i < list.size(); i++) {
                                    if (Integer.parseInt(list.get(i).getCybs()) == 1) {
                                        list.remove(i--);
                                    }
                                }
                                // The filtered list becomes the adapter's list, so row positions
                                // and mCBFlag keys refer only to the remaining entries.
                                mAdapter = new MyIndexStickyViewAdapter(getBaseContext(),
                                        list);
                                indexView.setAdapter(mAdapter);
                                break;
                            // Unlike types 0 and 1, a non-OK reply here is ignored and the dialog
                            // stays.
                            default:
                                break;
                        }
                    }
                }
            });
        }else if (type == 0){
            RequestUtils.GetContactPersonGroupRequest(new RequestSuccessListener<ListBean<ContactEntity>>() {
                @Override
                public void onResponse(ListBean<ContactEntity> result) {
                    if (result != null){
                        switch (result.getStatus()){
                            case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                hideDialog();
                                list = result.getData();
                                mAdapter = new MyIndexStickyViewAdapter(getBaseContext(),
                                list);
                                indexView.setAdapter(mAdapter);
                                break;
                            // Status 9 hides the dialog and shows the login-again prompt; any
                            // other non-OK status shows the server's message.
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
        }else if (type == 1 ){
            RequestUtils.GetContactAddMemberListRequest(groupId, new RequestSuccessListener<ListBean<ContactEntity>>() {
                @Override
                public void onResponse(ListBean<ContactEntity> result) {
                    if (result != null){
                        switch (result.getStatus()){
                            case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                hideDialog();
                                list = result.getData();
                                mAdapter = new MyIndexStickyViewAdapter(getBaseContext(),
                                        list);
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
    /**
     * An inner class, so it can reset the activity's mCBFlag and startDisList and reach
     * getResources and mContext.
     */
    public class MyIndexStickyViewAdapter extends BaseAdapter {
        List<ContactEntity> Grouplist = new ArrayList<>();
        private Context _context;
        public MyIndexStickyViewAdapter(Context context, List<ContactEntity> objects) {
            _context = context;
            Grouplist = objects;
            // The map is created before init fills it. init puts false at every position, so
            // getView never unboxes a missing key.
            GroupMemberListActivity.this.mCBFlag = new HashMap<>();
            init();
        }
        void init(){
            for (int i = 0 ;i < Grouplist.size();i++) {
                GroupMemberListActivity.this.mCBFlag.put(i, false);
            }
            // A fresh empty list drops ticks from any earlier load, matching the all-false flags.
            startDisList = new ArrayList<>();
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, so its checked and selected flags are set
            // again from mCBFlag below.
            final View view = LayoutInflater.from(_context).inflate(R.layout.friends_item_layout, parent, false);
            TextView mName = view.findViewById(R.id.tv_name);
            ImageView mAvatar = view.findViewById(R.id.img_avatar);
            ImageView userXb = view.findViewById(R.id.user_xb);
            final CheckBox isSelect = view.findViewById(R.id.dis_select);
            // Checked and selected both come from the same flag; the click listener below reads
            // selected as the tick state.
            isSelect.setChecked(mCBFlag.get(position));
            isSelect.setSelected(mCBFlag.get(position));
            mName.setText(Grouplist.get(position).getXm());
            if (!StringUtils.equalsNull(Grouplist.get(position).getXb())) {
                // The value 男 shows icon_men and 女 shows icon_women; null, empty or any other
                // value leaves the layout's own image.
                if (Grouplist.get(position).getXb().equals("男")) {
                    userXb.setImageDrawable(getResources().getDrawable(R.drawable.icon_men));
                } else if (Grouplist.get(position).getXb().equals("女")) {
                    userXb.setImageDrawable(getResources().getDrawable(R.drawable.icon_women));
                }
            }
                // getTxlj is passed as the whole image address, without the NETWORK prefix that
                // the group screens add.
                String imgUrl = Grouplist.get(position).getTxlj();
                ImageUtils.displayCircle(mContext,mAvatar, imgUrl, Grouplist.get(position).getXb());
            isSelect.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    String id = Grouplist.get(position).getId();
                    // isSelected holds the state this code tracks. By the time this listener runs,
                    // the CheckBox has already flipped isChecked, and that flipped value is what
                    // mCBFlag stores. For example, a first tap on row 2 adds its id, sets selected
                    // to true and stores true at key 2; a second tap removes the id and stores
                    // false.
                    if(isSelect.isSelected()==true){
                        // remove takes the id as an object, so it drops the first equal string
                        // from startDisList.
                        startDisList.remove(id);
                        isSelect.setSelected(false);
                        mCBFlag.put(position,isSelect.isChecked());
                    }else {
                        startDisList.add(id);
                        isSelect.setSelected(true);
                        mCBFlag.put(position,isSelect.isChecked());
                    }
                }
            });
            return view;
        }

        @Override
        public int getCount() {
            return Grouplist.size();
        }

        @Override
        public Object getItem(int position) {
            return Grouplist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
