/*
 * Shows the approval steps (SplcBean) of a WaitDetailBean, one row per step. Each row shows the
 * approver's round avatar, an icon and a "name — status" text chosen by the step's spzt code, and
 * the step's spsj time formatted through DateUtil. The list is stored by reference through
 * setDetailList. Because the setter does not notify the view, the caller must refresh the rows
 * after changing the list. When no list is set, getItemCount returns 0, so onBindViewHolder is
 * never called.
 */
package com.example.admin.yunapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.bean.WaitDetailBean;
import com.example.admin.yunapp.utils.DateUtil;
import com.example.admin.yunapp.utils.ImageUtils;

import java.util.List;

public class CommitDetailAdapter extends RecyclerView.Adapter<CommitDetailAdapter.ViewHolder> {

    private Context context;
    private List<WaitDetailBean.SplcBean> detailList;
    private OnClickLinters onClickLinters;

    public void setOnClickLinters(OnClickLinters onClickLinters) {
        this.onClickLinters = onClickLinters;
    }

    private interface OnClickLinters {
        void onClick(String comment);
    }

    public CommitDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference and does not refresh; the caller triggers the redraw.
     */
    public void setDetailList(List<WaitDetailBean.SplcBean> detailList) {
        this.detailList = detailList;
    }

    @Override
    public CommitDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.item_apply, parent, false);

        // Return a new holder instance
        CommitDetailAdapter.ViewHolder viewHolder = new CommitDetailAdapter.ViewHolder(contactView);
        return viewHolder;
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(CommitDetailAdapter.ViewHolder viewHolder, int position) {
        ImageView icon = viewHolder.typeIcon;
        ImageView iv_avatar = viewHolder.userAvatar;
        TextView name = viewHolder.typeName;
        TextView time = viewHolder.time;

        // Each step needs a non-null getSpr(), because the approver's avatar, gender field and
        // name are read from it without a check.
        final WaitDetailBean.SplcBean detailBean = detailList.get(position);
        final WaitDetailBean.SplcBean.SprBean sprBean = detailBean.getSpr();

        // Same helper as in CCListAdapter: it takes the avatar value and the jsxb field and draws
        // the image into iv_avatar.
        ImageUtils.displayCircle(context, iv_avatar, sprBean.getJstx(), sprBean.getJsxb());

        // Approval state of this step; only state 0 hides the time view.
        time.setVisibility(View.VISIBLE);
        // Visibility is reset before this switch because holders are reused, so a row last bound
        // with state 0 would otherwise keep its time hidden. Only the values 0, 1, 2, 3 and 9 are
        // handled. Each one picks an icon and appends a string resource to the approver name after
        // " — ". For example, spzt 2 sets icon_unpass and the text jsxm + " — " + the apply_fail
        // string. The switch has no default branch, so for any other value this block leaves the
        // icon and name text unchanged.
        switch (detailBean.getSpzt()) {
            case 0:
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_progress));
                name.setText(sprBean.getJsxm() + " — " + context.getString(R.string.wait_apply));
                time.setVisibility(View.GONE);
                break;
            case 1:
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_progress));
                name.setText(sprBean.getJsxm() + " — " + context.getString(R.string.apply_success));
                break;
            case 2:
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_unpass));
                name.setText(sprBean.getJsxm() + " — " + context.getString(R.string.apply_fail));
                break;
            case 3:
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_progress_pass));
                name.setText(sprBean.getJsxm() + " — " + context.getString(R.string.return_apply));
                break;
            case 9:
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_pass));
                name.setText(sprBean.getJsxm() + " — " + context.getString(R.string.apply_become));
                break;
        }

        // An empty spsj leaves the time text empty.
        time.setText(TextUtils.isEmpty(detailBean.getSpsj()) ? "" : DateUtil.getStrTime(DateUtil.getTime(detailBean.getSpsj())));
    }

    // Returns the total count of items in the list
    @Override
    public int getItemCount() {
        // A null list gives 0 rows, which keeps detailList.get in onBindViewHolder from being
        // reached before setDetailList is called.
        return detailList == null ? 0 : detailList .size();
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder in the constructor and reused on every rebind, so
         * onBindViewHolder must set every view state itself.
         */
        private ImageView typeIcon;
        private ImageView userAvatar;
        private TextView typeName;
        private TextView time;

        ViewHolder(View itemView) {
            super(itemView);

            typeIcon = itemView.findViewById(R.id.type_icon);
            userAvatar = itemView.findViewById(R.id.user_avatar);
            typeName = itemView.findViewById(R.id.name_type_tv);
            time = itemView.findViewById(R.id.time_tv);
        }
    }
}
