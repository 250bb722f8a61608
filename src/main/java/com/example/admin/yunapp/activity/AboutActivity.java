/*
 * Shows a static about screen. After ButterKnife binds the views, it sets the title, reveals the
 * back arrow and fills in the version name read through ScreenUtil. The only click handled is the
 * back arrow, which closes the screen through BaseActivity.finishActivity.
 */
package com.example.admin.yunapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.utils.ScreenUtil;

public class AboutActivity extends BaseActivity{
    @BindView(R.id.img_back)
    ImageView iv_back;
    @BindView(R.id.txt_title)
    TextView tv_title;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView, because ButterKnife looks the annotated views up in
        // the inflated layout.
        ButterKnife.bind(this);
        tv_title.setText("关于软件");
        iv_back.setVisibility(View.VISIBLE);
        tv_version.setText("版本  "+ ScreenUtil.getVersionName(this));
    }
    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finishActivity();
                break;
        }
    }
}
