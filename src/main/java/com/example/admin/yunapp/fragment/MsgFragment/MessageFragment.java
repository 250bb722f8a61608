/*
 * Inflates the messages tab, sets its title, routes clicks on three rows through one onClick
 * switch, and hosts MessageRightFragment in msg_container as a child fragment. onClick dispatches
 * by view id: two rows open RongSystemActivity and GroupListActivity directly, and the third goes
 * through JumpAppPageUtil.
 */
package com.example.admin.yunapp.fragment.MsgFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.activity.GroupListActivity;
import com.example.admin.yunapp.activity.RongSystemActivity;
import com.example.admin.yunapp.base.BaseFragment;
import com.example.admin.yunapp.utils.jump.JumpAppPageUtil;

/**
 * Messages tab: rows for system messages, my group chats and starting a group chat, and below
 * them the reminder messages (MessageRightFragment, a child fragment).
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Holds the most recently inflated root; each call to onCreateView replaces it.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message, container, false);
        ((TextView) view.findViewById(R.id.txt_title)).setText("消息");
        view.findViewById(R.id.tv_system_msg).setOnClickListener(this);
        view.findViewById(R.id.tv_group_list).setOnClickListener(this);
        view.findViewById(R.id.tv_create_group).setOnClickListener(this);
        // Added once; the child fragment manager keeps it across view re-creation.
        if (getChildFragmentManager().findFragmentById(R.id.msg_container) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.msg_container, new MessageRightFragment()).commit();
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through and do nothing. Any new row registered with this
        // listener needs its own case.
        switch (v.getId()) {
            case R.id.tv_system_msg:
                startActivity(new Intent(mContext, RongSystemActivity.class));
                break;
            case R.id.tv_group_list:
                startActivity(new Intent(mContext, GroupListActivity.class));
                break;
            case R.id.tv_create_group:
                JumpAppPageUtil.jumpCreateGroupPage(mContext);
                break;
        }
    }
}
