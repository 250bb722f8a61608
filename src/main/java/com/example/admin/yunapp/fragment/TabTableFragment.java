/*
 * Shows either the class timetable or the sign-in record for one week in a WebView. The fragment
 * reads a week label and a type from its arguments and strips the label down to the week number.
 * It then asks the server for a page address through the request that matches the type and loads
 * the returned address into the WebView. Both request callbacks handle the result the same way.
 */
package com.example.admin.yunapp.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseFragment;
import com.example.admin.yunapp.bean.Result;
import com.example.admin.yunapp.network.RequestSuccessListener;
import com.example.admin.yunapp.network.RequestUtils;
import com.example.admin.yunapp.network.ServiceConstants;
import com.example.admin.yunapp.utils.ScreenUtil;
import com.example.admin.yunapp.utils.StringUtils;

/**
 * Description : 课程表、签到记录
 */
public class TabTableFragment extends BaseFragment {
    @BindView(R.id.mWebview)
    WebView mWebview;

    private View view;
    private String url;         //周次
    private String type;        //1为课程表  2为签到记录

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_table_fragment, container, false);
        ButterKnife.bind(this, view);
        // readArgument must run before initView, because initView builds the request from the url
        // and type that readArgument sets.
        readArgument();
        initView();
        return view;
    }

    private void initView() {
        /*
           支持App内部JavaScript
        */
        mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.getSettings().setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebview.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebview.getSettings().setLoadsImagesAutomatically(false);
        }

        // Setting any WebViewClient makes the WebView load followed links itself instead of
        // handing them to another app; this override just keeps the default decision.
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        // With no usable week label no request is made and the WebView stays blank; a type other
        // than 1 or 2 also ends with no request.
        if (!StringUtils.equalsNull(url)) {
            // Removing both characters turns a label such as 第3周 into 3, the bare week number sent
            // with the request.
            url = url.replace("第", "");
            url = url.replace("周", "");
            Log.e(TAG, "initView: 打印当前周次：" + url);
            // type must not be null here, since switching on a null String throws
            // NullPointerException.
            switch (type) {
                case "1":
                    RequestUtils.GetClassTableUrlRequest(url, new RequestSuccessListener<Result>() {
                        @Override
                        public void onResponse(Result result) {
                            if (result != null) {
                                switch (result.getStatus()) {
                                    // On success the result's message field holds the page
                                    // address, not display text.
                                    case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                        mWebview.loadUrl(result.getMessage());
                                        break;
                                    // Status 9 asks the user to log in again, and any other status
                                    // shows the message as a failure; a null result is ignored.
                                    case 9:
                                        ScreenUtil.showLoginAgain(getContext());
                                        break;
                                    default:
                                        ScreenUtil.showFail(result.getMessage());
                                        break;
                                }
                            }
                        }
                    });
                    break;
                case "2":
                    RequestUtils.GetSignInTableUrlRequest(url, new RequestSuccessListener<Result>() {
                        @Override
                        public void onResponse(Result result) {
                            if (result != null) {
                                switch (result.getStatus()) {
                                    case ServiceConstants.REQUEST_RESULT_CODE_OK:
                                        mWebview.loadUrl(result.getMessage());
                                        break;
                                    case 9:
                                        ScreenUtil.showLoginAgain(getContext());
                                        break;
                                    default:
                                        ScreenUtil.showFail(result.getMessage());
                                        break;
                                }
                            }
                        }
                    });
                    break;
            }

        }
    }

    private void readArgument() {
        // getArguments must not be null, so the fragment has to be created with a Bundle. type is
        // always copied, while url is kept only when StringUtils.equalsNull returns false for it.
        String urls = getArguments().getString("url");
        type = getArguments().getString("type");
        if (!StringUtils.equalsNull(urls)) {
            url = urls;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base class teardown, which releases it when the
        // fragment goes away.
        mWebview.destroy();
    }
}
