/*
 * Shows a web page inside the app. The caller's parameter map supplies the URL, the title bar text
 * and a page type, and onCreate loads the URL with the header map that ServiceConstants builds for
 * that type. The back arrow closes the page through finishActivity, so the activity also leaves
 * the shared stack.
 */
package com.example.admin.yunapp.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.admin.yunapp.CommonConstants;
import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.jump.JumpParamsContants;

import java.util.HashMap;

/**
 * In-app web page (e.g. 校历). Arguments: INTENT_WEB_URL, INTENT_TITLE and INTENT_TYPE (an
 * Integer, CommonConstants.H5_TYPE_*); a school page (H5_TYPE_SCHOOL) gets the Token header.
 */
public class NativeWebViewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_web_view);
        // The map must be present under INTENT_PARAMS_MAP; the casts assume the URL and title are
        // Strings and the type is an Integer.
        HashMap<String, Object> params = (HashMap<String, Object>) getIntent().getSerializableExtra(JumpParamsContants.INTENT_PARAMS_MAP);
        String url = (String) params.get(JumpParamsContants.INTENT_WEB_URL);
        Integer type = (Integer) params.get(JumpParamsContants.INTENT_TYPE);

        ImageView iv_back = findViewById(R.id.img_back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
        ((TextView) findViewById(R.id.txt_title)).setText((String) params.get(JumpParamsContants.INTENT_TITLE));

        WebView mWebView = findViewById(R.id.mWebview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links inside the page open in this WebView, not in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        // The second argument of loadUrl is a map of extra HTTP headers; the flag is true only for
        // the school page type.
        mWebView.loadUrl(url, ServiceConstants.GetWebviewPublicParams(type == CommonConstants.H5_TYPE_SCHOOL));
    }
}
