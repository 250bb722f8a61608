/*
 * Shows every member of one group in a grid. onCreate reads the group id from the "groupId" extra
 * before intData runs, because the member request is sent for that id. On an OK status the reply
 * replaces submitList, and a new GridMemberAdapter over it is set on memberdegridview. Other
 * statuses and a null reply leave the grid unchanged. The back image is wired to this activity's
 * onClick, which closes the screen.
 */
package com.example.admin.yunapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.bean.ContactEntity;
import com.example.admin.yunapp.bean.ListBean;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.ImageUtils;
import com.example.admin.yunapp.widght.DemoGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:指定群成员
 * FileName:GroupMemberActivity
 */
public class GroupMemberActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.txt_title)
    TextView tv_title;
    @BindView(R.id.img_back)
    ImageView iv_back;
    private List<ContactEntity> submitList = new ArrayList<>();
    private List<String> list1;
    private List<Integer> imglist1;
    private DemoGridView memberdegridview;
    String groupId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        memberdegridview = findViewById(R.id.memberdegridview);
        // The title and back views are looked up directly after setContentView, so they hold the
        // layout's views before setText and setOnClickListener are called on them below.
        tv_title = (TextView) findViewById(R.id.txt_title);
        iv_back = (ImageView) findViewById(R.id.img_back);

        iv_back.setVisibility(View.VISIBLE);
        // A missing extra gives null, and that null is then sent to the member request as the
        // group id.
        groupId = this.getIntent().getStringExtra("groupId");
        tv_title.setText("全部群成员");
        iv_back.setOnClickListener(this);
        // This must come after groupId is read, since the request uses it.
        intData();
    }

    public void intData(){
        RequestUtils.GetGroupMemberRequest(groupId, new RequestSuccessListener<ListBean<ContactEntity>>() {
            @Override
            public void onResponse(ListBean<ContactEntity> commitBean) {
                if (commitBean != null){
                    switch (commitBean.getStatus()){
                        case ServiceConstants.REQUEST_RESULT_CODE_OK:
                            submitList = commitBean.getData();
                            memberdegridview.setAdapter(new GridMemberAdapter(getBaseContext(),
                                    submitList));
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }
    @Override
    public void onClick(View v) {

        // Only the back image is registered with this listener, so every other id falls through
        // without effect.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Static, so it holds no reference to the activity. It gets its context and list through the
     * constructor and keeps the caller's list object as it was passed in.
     */
    public static class GridMemberAdapter extends BaseAdapter {
        private List<ContactEntity> submitList=new ArrayList<>();
        private Context context;

        public GridMemberAdapter(Context context,List<ContactEntity> list) {
            this.context = context;
            this.submitList = list;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A cell is inflated against parent only when the grid has none to recycle. The
            // ViewHolder kept in its tag saves the two findViewById lookups on reuse. Name and
            // avatar are rewritten on every call, so a recycled cell never keeps the earlier
            // member.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.profile_item_grid_group_member, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.profile_iv_grid_member_avatar);
                viewHolder.usernameTv = (TextView) convertView.findViewById(R.id.profile_iv_grid_tv_username);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.usernameTv.setText(submitList.get(position).getXm().toString());
            // The avatar URL is NETWORK, then the path from getQCYTxlj, then the file name from
            // getQCYTxmc. The member's getXb value is passed to displayCircle along with it.
            String url = ServiceConstants.NETWORK + submitList.get(position).getQCYTxlj() + submitList.get(position).getQCYTxmc();
            ImageUtils.displayCircle(context,viewHolder.avatarView, url, submitList.get(position).getXb());
            return convertView;
        }

        @Override
        public int getCount() {
            return submitList.size();
        }

        @Override
        public String getItem(int position) {
            // Returns the entity's toString text rather than the entity itself, which matches the
            // String return type.
            return submitList.get(position).toString();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setAllowDeleteMember(boolean isAllowDelete) {
            notifyDataSetChanged();
        }

        public void setAllowAddMember(boolean isAllowAdd) {

        }

        private class ViewHolder {
            ImageView avatarView;
            TextView usernameTv;
        }
    }



}
