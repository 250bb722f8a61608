/*
 * Shows a list of CommitClassListBean records in a RecyclerView, one item_adjustment row each,
 * with the request time, the reason and a colored status label chosen from the record's SPZT code.
 * The owner calls setSubmitList and then notifies the RecyclerView. onBindViewHolder reads the
 * list by position. Tapping a row's detail area opens the detail page for that record's ID through
 * JumpAppPageUtil.
 */
package com.example.admin.yunapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.bean.CommitClassListBean;
import com.example.admin.yunapp.utils.TimeUtils;
import com.example.admin.yunapp.utils.jump.JumpAppPageUtil;

import java.util.List;

public class SubmittedAdapter extends RecyclerView.Adapter<SubmittedAdapter.ViewHolder> {

    /**
     * Null until setSubmitList runs; getItemCount treats null as an empty list, so no bind happens
     * before data arrives.
     */
    private List<CommitClassListBean> submitList;
    /**
     * Used for strings, colors, drawables and the detail-page jump, while rows are inflated with
     * the parent view's context instead.
     */
    private Context context;
    private OnClickLinters onClickLinters;

    public void setOnClickLinters(OnClickLinters onClickLinters) {
        this.onClickLinters = onClickLinters;
    }

    public SubmittedAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference only and does not notify the RecyclerView, so the caller must call
     * notifyDataSetChanged or a similar method after replacing the list.
     */
    public void setSubmitList(List<CommitClassListBean> submitList) {
        this.submitList = submitList;
    }


    @Override
    public SubmittedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adjustment, parent, false));
    }

    /**
     * Holders are recycled, so each bind overwrites the time, reason, label and click listener
     * that the holder carried from an earlier row.
     */
    @Override
    public void onBindViewHolder(final SubmittedAdapter.ViewHolder holder, final int position) {
        TextView type = holder.type;
        TextView reason = holder.reason;
        TextView time = holder.time;
        LinearLayout detail = holder.detail;
        // Final so that the click listener created below captures this bean, instead of reading
        // the list again at tap time.
        final CommitClassListBean commitBean = submitList.get(position);
        // SQSJ is shown only after TimeUtils.subStringDateLong formats it.
        time.setText(TimeUtils.subStringDateLong(commitBean.getSQSJ()));
        reason.setText(commitBean.getTdkyy());
        // SPZT sets the label text, text color and background. Codes 0 and 3 are blue, 1 and 9 are
        // green text on the orange background, and 2 is red. Any other value leaves the label as
        // it was.
        switch (commitBean.getSpzt()) {
            case 0:
                type.setText(context.getString(R.string.wait_apply));
                type.setTextColor(context.getResources().getColor(R.color.color_2cb5f8));
                type.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rect_bg_blue));
                break;
            case 1:
                type.setText(context.getString(R.string.apply_success));
                type.setTextColor(context.getResources().getColor(R.color.color_49cf00));
                type.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rect_bg_orange));
                break;
            case 2:
                type.setText(context.getString(R.string.apply_fail));
                type.setTextColor(context.getResources().getColor(R.color.color_ff0000));
                type.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rect_bg_red));
                break;
            case 3:
                type.setText(context.getString(R.string.return_apply));
                type.setTextColor(context.getResources().getColor(R.color.color_2cb5f8));
                type.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rect_bg_blue));
                break;
            case 9:
                type.setText(context.getString(R.string.apply_become));
                type.setTextColor(context.getResources().getColor(R.color.color_49cf00));
                type.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rect_bg_orange));
                break;
            default:
                break;
        }
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the record ID, an empty string and "0" as the last three arguments.
                JumpAppPageUtil.jumpAllDetailPage(context,commitBean.getId(),"","0");
            }
        });

    }

    @Override
    public int getItemCount() {
        // Zero rows when no list has been set yet.
        return submitList == null ? 0 : submitList.size();
    }

    /**
     * Looks up the row views once per inflated item_adjustment layout, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView type;
        private TextView reason;
        private TextView time;
        private LinearLayout detail;
        private TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            type = (TextView) itemView.findViewById(R.id.adjust_type);
            reason = (TextView) itemView.findViewById(R.id.reason_tv);
            time = (TextView) itemView.findViewById(R.id.time_tv);
            detail = (LinearLayout) itemView.findViewById(R.id.detail_ll);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    private interface OnClickLinters {
        void onClick(String userJson);
    }
}
