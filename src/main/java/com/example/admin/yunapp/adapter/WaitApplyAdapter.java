/*
 * Lists WaitResolveBean records in a RecyclerView with item_applyroval rows showing the request
 * time, the reason, XM and a status label colored by SPZT, using the same code-to-label mapping as
 * SubmittedAdapter. The jump type given to the constructor decides which flag a detail tap sends.
 * Each tap calls JumpAppPageUtil.jumpAllDetailPage with the record's ID and SPBZID. The owner
 * supplies data through setSubmitList and must then notify the RecyclerView itself.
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
import com.example.admin.yunapp.bean.WaitResolveBean;
import com.example.admin.yunapp.utils.TimeUtils;
import com.example.admin.yunapp.utils.jump.JumpAppPageUtil;

import java.util.List;

public class WaitApplyAdapter extends RecyclerView.Adapter<WaitApplyAdapter.ViewHolder> {

    private List<WaitResolveBean> submitList;
    private Context context;
    private OnClickLinters onClickLinters;
    /**
     * Compared with "0" on every detail tap, so it must not be null.
     */
    private String jumpType;

    public void setOnClickLinters(OnClickLinters onClickLinters) {
        this.onClickLinters = onClickLinters;
    }

    /**
     * type is only stored here; it is read later inside the click handler, not at bind time.
     */
    public WaitApplyAdapter(Context context,String type) {
        this.context = context;
        jumpType = type;
    }

    /**
     * Keeps the reference only; the caller must notify the RecyclerView afterwards, or the visible
     * rows stay stale.
     */
    public void setSubmitList(List<WaitResolveBean> submitList) {
        this.submitList = submitList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_applyroval, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        TextView type = holder.type;
        TextView reason = holder.reason;
        TextView time = holder.time;
        LinearLayout detail = holder.detail;
        TextView name = holder.username;
        // Final so that the click listener below captures this row's bean, including its ID and
        // SPBZID.
        final WaitResolveBean waitBean = submitList.get(position);
        // The time text comes from SQSJ after TimeUtils.subStringDateLong formats it.
        time.setText(TimeUtils.subStringDateLong(waitBean.getSQSJ()));
        reason.setText(waitBean.getTdkyy());
        name.setText(waitBean.getXM());
        // Codes 0 and 3 give blue labels, 1 and 9 give green text on orange, and 2 gives red. Any
        // other code leaves the recycled label unchanged.
        switch (waitBean.getSpzt()) {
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
                // The flag sent is the inverse of jumpType. An adapter built with "0" passes "1",
                // and any other value, for example "1", passes "0".
                if(jumpType.equals("0")) {
                    JumpAppPageUtil.jumpAllDetailPage(context,waitBean.getId(),waitBean.getSPBZID(),"1");
                }else{
                    JumpAppPageUtil.jumpAllDetailPage(context,waitBean.getId(),waitBean.getSPBZID(),"0");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // An unset list counts as empty, so the view shows no rows before setSubmitList.
        return submitList == null ? 0 : submitList.size();
    }

    /**
     * Caches the row views of one item_applyroval layout; username is the extra view this row has
     * over SubmittedAdapter's row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView type;
        private TextView reason;
        private TextView time;
        private LinearLayout detail;
        private TextView username;
        private TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            type = (TextView) itemView.findViewById(R.id.adjust_type);
            reason = (TextView) itemView.findViewById(R.id.reason_tv);
            time = (TextView) itemView.findViewById(R.id.time_tv);
            detail = (LinearLayout) itemView.findViewById(R.id.detail_ll);
            username = (TextView) itemView.findViewById(R.id.user_name);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    private interface OnClickLinters {
        void onClick(String userJson);
    }
}
