/*
 * Shows the groups the current user has joined, and opens a group chat when one is tapped.
 * initData asks the server for the list. On an OK status the reply replaces submitList, and a new
 * FruitAdapter over that same list is set on mListView. The click listener reads the tapped row's
 * group id and name from submitList; this lines up because the adapter and the field hold the same
 * list object. The request runs from onCreate and again from every onResume, so coming back to
 * this screen reloads the list.
 */
package com.example.admin.yunapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.bean.ContactEntity;
import com.example.admin.yunapp.bean.ListBean;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.ImageUtils;
import com.example.admin.yunapp.utils.StringUtils;
import com.mob.MobSDK;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:加入的群聊列表
 * FileName:GroupListActivity
 */
public class GroupListActivity extends BaseActivity {
    private ListView mListView;
    private List<ContactEntity> submitList = new ArrayList<>();
    private List<String> list1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        TextView tv_title = findViewById(R.id.txt_title);
        RongIM.getInstance().getCurrentUserId();
        mListView = findViewById(R.id.mListView);
        ImageView top_back = findViewById(R.id.img_back);
        top_back.setVisibility(View.VISIBLE);
        tv_title.setText("我的群聊");
        initData();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The row position is used as an index into submitList, and the adapter draws row
                // n from element n of that same list, so the two match.
                String GroupId =submitList.get(position).getQlid();
                String GroupName =submitList.get(position).getQmc();
                // RongIM opens a GROUP conversation keyed by getQlid, with getQmc as its title.
                RongIM.getInstance().startConversation(GroupListActivity.this.getBaseContext(), Conversation.ConversationType.GROUP, GroupId,GroupName);
            }
        });
        top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        // Android calls onResume right after onCreate as well, so the first showing sends the
        // request twice; each OK reply builds a fresh adapter, and the later reply wins.
        super.onResume();
        initData();
    }

    public void initData() {
        RequestUtils.GetMyGroupListRequest(new RequestSuccessListener<ListBean<ContactEntity>>() {
            @Override
            public void onResponse(ListBean<ContactEntity> commitBean) {
                // A null reply, or any status other than OK, is ignored, so the current list and
                // any dialog stay as they were.
                if (commitBean != null) {
                    switch (commitBean.getStatus()) {
                        case ServiceConstants.REQUEST_RESULT_CODE_OK:
                            hideDialog();
                            // The field is replaced, not filled, so the click listener and getView
                            // both read the newest list.
                            submitList =  commitBean.getData();
                            final FruitAdapter adapter = new FruitAdapter(getBaseContext(),
                                    submitList);
                            mListView.setAdapter(adapter);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Keeps the list it was given. getView reads Grouplist for the name and role, and submitList
     * for the avatar; initData builds the adapter with submitList, so both refer to the same list
     * object.
     */
    public class FruitAdapter extends BaseAdapter {
        List<ContactEntity> Grouplist;
        private Context _context;

        public FruitAdapter(Context context, List<ContactEntity> objects) {
            _context = context;
            Grouplist = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row from MobSDK's context with no parent; convertView is
            // not reused.
            final View view = LayoutInflater.from(MobSDK.getContext()).inflate(R.layout.item_grouplist_layout, null);
            ImageView GroupImg = view.findViewById(R.id.img_avatar);
            TextView txtGroupName = view.findViewById(R.id.txt_GroupName);
            TextView txt_GroupAdmin = view.findViewById(R.id.txt_GroupAdmin);
            txtGroupName.setText(Grouplist.get(position).getQmc());
            // getCybs must hold an integer string, or parseInt throws. A value of 3 hides the
            // admin label; any other value leaves the label as the layout sets it.
            if (Integer.parseInt(Grouplist.get(position).getCybs()) == 3) {
                txt_GroupAdmin.setVisibility(View.GONE);
            }
            // The avatar URL is NETWORK, then the path from getQLYTxlj, then the file name from
            // getQLYTxmc. For example, path a/ and name b.png give NETWORK followed by a/b.png.
            // With no path, the default_chatroom image is shown instead.
            if (!StringUtils.equalsNull(submitList.get(position).getQLYTxlj())) {
                String url = ServiceConstants.NETWORK + submitList.get(position).getQLYTxlj() + submitList.get(position).getQLYTxmc();
                ImageUtils.display(_context, GroupImg, url, R.drawable.default_chatroom);
            } else {
                GroupImg.setImageResource(R.drawable.default_chatroom);
            }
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
