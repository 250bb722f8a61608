/*
 * Shows the CC recipients (ChaoSongBean) followed by one extra trailing row, so the row count is
 * always the list size plus one. Recipient rows show an avatar and a name, and their delete icon
 * removes the entry, saves the list under "SP_CC_LIST" through SharePreferenceUtils and refreshes
 * the whole list. A tap on any row, including the trailing one, goes through ViewHolder.onClick to
 * the OnItemClickListener with the adapter position.
 */
package com.example.admin.yunapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.bean.ChaoSongBean;
import com.example.admin.yunapp.listener.OnItemClickListener;
import com.example.admin.yunapp.utils.ImageUtils;
import com.example.admin.yunapp.utils.SharePreferenceUtils;

import java.util.List;

public class CCListAdapter extends RecyclerView.Adapter<CCListAdapter.ViewHolder>{
    /**
     * Holds the caller's list by reference rather than a copy, so a delete also removes the entry
     * from the list the caller passed to setCcList.
     */
    private List<ChaoSongBean> listDate;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Each holder copies the listener when it is created, so a listener set after holders exist
     * never reaches those holders.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public CCListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the rows after replacing the
     * list.
     */
    public void setCcList(List<ChaoSongBean> list) {
        this.listDate = list;
    }

    @Override
    public CCListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cc, viewGroup, false);
        CCListAdapter.ViewHolder viewHolder = new CCListAdapter.ViewHolder(view, mOnItemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CCListAdapter.ViewHolder viewHolder, final int position) {
        // The last row is the "add" entry, every other row shows a CC recipient
        if(position != (getItemCount() - 1)){
            ChaoSongBean chaoSongBean = listDate.get(position);
            ImageUtils.displayCircle(mContext, viewHolder.iv_userAvatar, chaoSongBean.getAvatar(), chaoSongBean.getXb());
            viewHolder.tv_userName.setText(chaoSongBean.getName());
            viewHolder.tv_deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when the row was bound. notifyDataSetChanged
                    // then rebinds every row, so the next click handler gets the new positions.
                    listDate.remove(position);
                    SharePreferenceUtils.putObject("SP_CC_LIST", listDate);
                    notifyDataSetChanged();
                }
            });
            // Rows are recycled, so recipient rows must hide the trailing entry's layout and show
            // their own explicitly.
            viewHolder.rl_last.setVisibility(View.GONE);
            viewHolder.rl_review.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rl_last.setVisibility(View.VISIBLE);
            viewHolder.rl_review.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // With 3 recipients this returns 4: positions 0–2 are recipients and 3 is the trailing
        // row. With a null list it returns 1, so only the else branch of onBindViewHolder runs and
        // listDate.get is never reached.
        return listDate == null ? 1 : listDate.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.user_avatar)
        ImageView iv_userAvatar;
        @BindView(R.id.user_name)
        TextView tv_userName;
        @BindView(R.id.delete_icon)
        TextView tv_deleteIcon;
        @BindView(R.id.last_rl)
        RelativeLayout rl_last;
        @BindView(R.id.review_rl)
        RelativeLayout rl_review;

        OnItemClickListener mOnItemClickListener;
        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mOnItemClickListener = listener;
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // For the trailing row this reports a position equal to the list size. If the
                // holder is not currently bound, RecyclerView returns NO_POSITION (-1).
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
