/*
 * Shows the second guide page by inflating the same guide layout the third page uses and setting
 * its top and bottom images and texts to this page's resources. Unlike the third page, it attaches
 * no click listener, so nothing on this page leads onward.
 */
package com.example.admin.yunapp.fragment.GuideFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseFragment;

public class GuideTwoFragment extends BaseFragment {
    private View view;

    private ImageView img_top;
    private TextView tv_top;
    private TextView tv_bottom;
    private ImageView img_bottom;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView has to run before initData, because initData dereferences the view fields that
        // initView fills from this layout.
        view = mContext.getLayoutInflater().inflate(R.layout.fragment_guide, null);
        initView();
        initData();
        return view;
    }

    private void initData() {
        img_top.setImageResource(R.drawable.pic2);
        img_bottom.setImageResource(R.drawable.wheel_bar2);
        tv_top.setText(getResources().getString(R.string.guide_two_top));
        tv_bottom.setText(getResources().getString(R.string.guide_two_bottom));
    }

    private void initView() {
        img_top = view.findViewById(R.id.img_top);
        tv_top = view.findViewById(R.id.tv_top);
        tv_bottom = view.findViewById(R.id.tv_bottom);
        img_bottom = view.findViewById(R.id.img_bottom);
    }
}
