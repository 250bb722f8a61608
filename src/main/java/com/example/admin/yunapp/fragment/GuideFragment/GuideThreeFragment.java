/*
 * Shows the third guide page: it inflates the shared guide layout, fills its two images and two
 * texts with this page's resources, and makes the bottom image a button that leaves the guide.
 * onCreateView runs initView before initData, because initData writes to the four view fields that
 * initView looks up.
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
import com.example.admin.yunapp.utils.jump.JumpAppPageUtil;

public class GuideThreeFragment extends BaseFragment {
    private View view;

    private ImageView img_top;
    private TextView tv_top;
    private TextView tv_bottom;
    private ImageView img_bottom;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = mContext.getLayoutInflater().inflate(R.layout.fragment_guide, null);
        initView();
        initData();
        return view;
    }

    private void initData() {
        img_top.setImageResource(R.drawable.pic3);
        img_bottom.setImageResource(R.drawable.immediate_experience);
        tv_top.setText(getResources().getString(R.string.guide_three_top));
        tv_bottom.setText(getResources().getString(R.string.guide_three_bottom));
        // A tap calls jumpLoginPage with the host context first and then finishActivity on that
        // context, so the guide activity is closed only after the login page has been requested.
        img_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpAppPageUtil.jumpLoginPage(mContext);
                mContext.finishActivity();
            }
        });
    }

    private void initView() {
        img_top = view.findViewById(R.id.img_top);
        tv_top = view.findViewById(R.id.tv_top);
        tv_bottom = view.findViewById(R.id.tv_bottom);
        img_bottom = view.findViewById(R.id.img_bottom);
    }
}
