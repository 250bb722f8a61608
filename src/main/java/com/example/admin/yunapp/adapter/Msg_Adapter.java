package com.example.admin.yunapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.bean.MessageBean;
import com.example.admin.yunapp.utils.StringUtils;

import java.util.List;

/**
 * Message list rows. Each row shows a title, a date, a body preview and a dot marking unread
 * messages.
 */
public class Msg_Adapter extends RecyclerView.Adapter<Msg_Adapter.ViewHolder> {

    private Context context;
    private List<MessageBean> msgDataList;

    public Msg_Adapter(Context context) {
        this.context = context;
    }

    public void setMsgDataList(List<MessageBean> msgDataList) {
        this.msgDataList = msgDataList;
    }

    @Override
    public Msg_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.msg_item, parent, false);

        // Return a new holder instance
        Msg_Adapter.ViewHolder viewHolder = new Msg_Adapter.ViewHolder(contactView);
        return viewHolder;
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(Msg_Adapter.ViewHolder viewHolder, int position) {
        // Get the data model based on position
        TextView msg_tv = viewHolder.msgTv;
        TextView msg_time = viewHolder.msgTime;
        TextView msg_Title = viewHolder.msgTitle;
        ImageView iv_msg_dots = viewHolder.iv_msg_dots;

        MessageBean messageBean = msgDataList.get(position);
        if (!StringUtils.equalsNull(messageBean.getFbsj())) {
            // Keeps the first ten characters of fbsj. A shorter non-empty value throws
            // StringIndexOutOfBoundsException.
            msg_time.setText(messageBean.getFbsj().substring(0,10));
        } else {
            msg_time.setText("");
        }
        if(!StringUtils.equalsNull(messageBean.getNr())) {
            // Removes every "<p>" and then drops the last four characters, the length of "</p>".
            // For example, "<p>Hello</p>" becomes "Hello</p>" and then "Hello".
            String txtNew = messageBean.getNr().replace("<p>", "");
            // Text of four characters or fewer is shown as it stands after the strip.
            if (txtNew.length() > 4) {
                txtNew= txtNew.substring(0, txtNew.length() - 4).trim();
            }
            msg_tv.setText(txtNew);
        } else {
            msg_tv.setText("");
        }

        //标题
        msg_Title.setText(TextUtils.isEmpty(messageBean.getBt()) ? "" : messageBean.getBt());

        //是否已读 false未读，true已读
        if(messageBean.isSfyd()) {
            // Both branches set visibility, because a recycled row may carry the other state.
            iv_msg_dots.setVisibility(View.GONE);
        } else {
            iv_msg_dots.setVisibility(View.VISIBLE);
        }
    }

    // Returns the total count of items in the list
    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return msgDataList == null ? 0 : msgDataList.size();
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public class ViewHolder extends RecyclerView.ViewHolder{
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        private TextView msgTv;
        private TextView msgTime;
        private TextView msgTitle;
        private ImageView iv_msg_dots;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        @SuppressLint("WrongViewCast")
        ViewHolder(View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);

            msgTv = (TextView) itemView.findViewById(R.id.msg_tv);
            msgTime = (TextView) itemView.findViewById(R.id.msg_time);
            msgTitle = itemView.findViewById(R.id.tv_title);
            iv_msg_dots = itemView.findViewById(R.id.iv_msg_dots);
        }
    }

}
