/*
 * Shows a screen with a fixed caption whose only action is the back image. ButterKnife binds the
 * two annotated views once the layout is set, and onClick closes the screen through BaseActivity's
 * finishActivity.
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

public class RongSystemActivity extends BaseActivity {
    /**
     * 顶部部分
     */
    @BindView(R.id.img_back)
    ImageView iv_back;
    /**
     * 标题文本
     */
    @BindView(R.id.txt_title)
    TextView tv_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rong_system);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and the two lines after it need the fields to be filled.
        ButterKnife.bind(this);
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("系统消息");
    }
    @OnClick({R.id.img_back})
    public void onClick(View vID) {
        switch (vID.getId()) {
            case R.id.img_back: {    // 返回
                finishActivity();
                break;
            }
            default: {
                break;
            }
        }
    }
}
