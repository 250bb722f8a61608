package com.example.admin.yunapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.bean.ContactBean;

import java.util.List;

/**
 * List of ContactBean names, one per row. Tapping a row passes that item's id to OnClickListener.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder>{

    private Context context;
    private List<ContactBean> levelList;
    private OnClickListener clickListener;

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ContactAdapter(Context context) {
        this.context = context;
    }

    public void setLevelList(List<ContactBean> levelList) {
        this.levelList = levelList;
    }

    @Override
    public ContactAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.simple_item, parent, false);

        // Return a new holder instance
        ContactAdapter.ViewHolder viewHolder = new ContactAdapter.ViewHolder(contactView);
        return viewHolder;
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(ContactAdapter.ViewHolder viewHolder, final int position) {
        TextView msg_tv = viewHolder.address_tv;
        LinearLayout msg_ll = viewHolder.address_ll;
        msg_tv.setText(levelList.get(position).getMc());
        msg_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickListener must be set before the first tap. The id is read from the list at
                // tap time, using the position captured at bind.
                clickListener.onClick(levelList.get(position).getId());
            }
        });
    }

    // Returns the total count of items in the list
    @Override
    public int getItemCount() {
        // levelList must be set before the adapter is attached. This count does not handle null.
        return levelList.size();
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView address_tv;
        private LinearLayout address_ll;

        public ViewHolder(View itemView) {
            super(itemView);

            address_tv = itemView.findViewById(R.id.address_tv);
            address_ll = itemView.findViewById(R.id.address_ll);
        }
    }

    /**
     * Receives the id of the tapped ContactBean.
     */
    public interface OnClickListener {
        void onClick(String id);
    }
}
