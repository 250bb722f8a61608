/*
 * ButterKnife binds the title, back image and WebView after setContentView. onCreate then reads
 * the id from the intent's parameter map and loads a server page built from
 * ServiceConstants.NETWORK. The back image's onClick finishes the activity.
 */
package com.example.admin.yunapp.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.jump.JumpParamsContants;

import java.util.HashMap;

/**
 * 消息详情: shows the server's page for the message whose id arrives under the literal key "ID".
 */
public class MsgDetailsActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView tv_title;
    @BindView(R.id.img_back)
    ImageView iv_back;
    @BindView(R.id.mWebview)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_details);
        ButterKnife.bind(this);
        tv_title.setText("消息详情");
        iv_back.setVisibility(View.VISIBLE);
        // The caller must put a HashMap under INTENT_PARAMS_MAP holding a String under "ID". A
        // missing map fails on the next line, and a non-String value fails the cast. If the key is
        // absent, id is null and the URL ends in "id=null".
        HashMap<String, Object> params = (HashMap<String, Object>) getIntent().getSerializableExtra(JumpParamsContants.INTENT_PARAMS_MAP);
        String id = (String) params.get("ID");
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links inside the page open in this WebView, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        // Example: an id of "42" gives NETWORK + "page/message?id=42". The id is appended without
        // URL encoding.
        mWebView.loadUrl(ServiceConstants.NETWORK + "page/message?id=" + id);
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
