/*
 * Shows a list of memos in a RecyclerView. The caller hands over a list with setMsgDataList, and
 * each row's view holder fills its two text views from the bean at its position. Until a list is
 * set, the adapter reports no rows.
 */
package com.example.admin.yunapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.bean.MemorandumBean;

import java.util.List;

/**
 * Memo list rows: the memo's time and its content.
 */
public class MemorandumAdapter extends RecyclerView.Adapter<MemorandumAdapter.ViewHolder> {

    private Context context;
    private List<MemorandumBean> msgDataList;

    public MemorandumAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the reference; the caller has to notify the adapter (for example with
     * notifyDataSetChanged) for rows to refresh.
     */
    public void setMsgDataList(List<MemorandumBean> msgDataList) {
        this.msgDataList = msgDataList;
    }

    @Override
    public MemorandumAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // applies the row layout's params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_memorandum, parent, false);
        return new MemorandumAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MemorandumAdapter.ViewHolder viewHolder, int position) {
        MemorandumBean memorandumBean = msgDataList.get(position);
        viewHolder.tvTime.setText(memorandumBean.getSJ());
        viewHolder.tvContent.setText(memorandumBean.getNR());
    }

    @Override
    public int getItemCount() {
        return msgDataList == null ? 0 : msgDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTime;
        private TextView tvContent;

        /**
         * Looks up the two text views once per row view, so later binds reuse them.
         */
        ViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

}
