package com.example.admin.yunapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.admin.yunapp.CommonConstants;
import com.example.admin.yunapp.R;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.jump.JumpAppPageUtil;

import java.util.List;

/**
 * Home screen entries. The title comes from the list, but the icon and the target page depend only
 * on position. The list order must therefore follow positions 0 to 4: timetable, my applications,
 * school calendar, check-in, memorandum.
 */
public class Homepage_Adapter extends RecyclerView.Adapter<Homepage_Adapter.ViewHolder> {
    private List<String> mDataList;
    private Context context;
    /**
     * The calendar page address is ServiceConstants.NETWORK followed by "XiaoLi/Index".
     */
    private final String schoolUrl = ServiceConstants.NETWORK +"XiaoLi/Index";

    /**
     * The list is kept by reference, not copied.
     */
    public Homepage_Adapter(Context ctx,List<String> list) {
        mDataList = list;
        context = ctx;
    }

    @Override
    public Homepage_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.item_homepage, parent, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(Homepage_Adapter.ViewHolder viewHolder, int position) {
        // Get the data model based on position
        TextView textView = viewHolder.mTvTitle;
        LinearLayout ll = viewHolder.mHomeLl;
        ImageView iv = viewHolder.homeIv;
        textView.setText(mDataList.get(position));

        // Positions above 4 get a title only. No icon or listener is set, so a recycled holder
        // keeps the ones from its earlier position.
        switch (position){
            case 0:
                iv.setImageDrawable(context.getResources().getDrawable(R.drawable.mytimetable));
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpAppPageUtil.jumpTablePage(context,1);
                    }
                });
                break;
            case 1:
                iv.setImageDrawable(context.getResources().getDrawable(R.drawable.myapply));
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //我的申请
                        JumpAppPageUtil.jumpAdjustmentPage(context,0);
                    }
                });
                break;

            case 2:
                iv.setImageDrawable(context.getResources().getDrawable(R.drawable.calendar));
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the calendar address in the in-app web view with the title "校历".
                        JumpAppPageUtil.jumpNativeWebView(context,schoolUrl,"校历",CommonConstants.H5_TYPE_SCHOOL);
                    }
                });
                break;

            case 3:
                iv.setImageDrawable(context.getResources().getDrawable(R.drawable.tab_sign_in));
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpAppPageUtil.jumpCheckInPage(context);
                    }
                });
                break;
            // The last case needs no break, because nothing follows it.
            case 4:
                iv.setImageDrawable(context.getResources().getDrawable(R.drawable.memorandum));
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpAppPageUtil.jumpMemorandumPage(context);
                    }
                });
        }
    }

    // Returns the total count of items in the list
    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public class ViewHolder extends RecyclerView.ViewHolder{
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        private TextView mTvTitle;
        private LinearLayout mHomeLl;
        private ImageView homeIv;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        ViewHolder(View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);

            mTvTitle = (TextView) itemView.findViewById(R.id.home_tv);
            mHomeLl = (LinearLayout) itemView.findViewById(R.id.home_ll);
            homeIv = (ImageView) itemView.findViewById(R.id.home_iv);
        }
    }

}
