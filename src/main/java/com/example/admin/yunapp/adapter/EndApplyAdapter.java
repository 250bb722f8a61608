package com.example.admin.yunapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.admin.yunapp.R;

import java.util.List;

/**
 * Shows each string as a tag in item_applyroval, using color_2cb5f8 text on rect_bg_blue.
 * ForApplyAdapter uses the same layout with other colours.
 */
public class EndApplyAdapter extends RecyclerView.Adapter<EndApplyAdapter.ViewHolder> {

    private Context context;
    private List<String> submitList;
    private OnClickLinters onClickLinters;

    public void setOnClickLinters(OnClickLinters onClickLinters) {
        this.onClickLinters = onClickLinters;
    }

    private interface OnClickLinters {
        void onClick(String comment);
    }

    public EndApplyAdapter(Context context) {
        this.context = context;
    }

    public void setSubmitList(List<String> submitList) {
        this.submitList = submitList;
    }

    @Override
    public EndApplyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.item_applyroval, parent, false);

        // Return a new holder instance
        EndApplyAdapter.ViewHolder viewHolder = new EndApplyAdapter.ViewHolder(contactView);
        return viewHolder;
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(EndApplyAdapter.ViewHolder viewHolder, int position) {
        TextView type = viewHolder.type;

        type.setText(submitList.get(position));
        // The colours are set on every bind, so recycled rows always look alike.
        type.setTextColor(context.getResources().getColor(R.color.color_2cb5f8));
        type.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rect_bg_blue));
    }

    // Returns the total count of items in the list
    @Override
    public int getItemCount() {
        // submitList must be set before the adapter is attached. This count does not handle null.
        return submitList.size();
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView type;

        ViewHolder(View itemView) {
            super(itemView);

            type = itemView.findViewById(R.id.adjust_type);
        }
    }
}
