/*
 * Base for the app's activities. onCreate registers each one with the shared ActivityManager and
 * sends the user back to SplashActivity when the process flag says startup was skipped; onDestroy
 * dismisses the loading dialog and unregisters. Each activity also keeps one lazily created
 * loading dialog. In the permission flow, checkPermission stores a listener and rationale that
 * onRequestPermissionsResult later uses.
 */
package com.example.admin.yunapp.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.example.admin.yunapp.MyApplication;
import com.example.admin.yunapp.activity.SplashActivity;
import com.example.admin.yunapp.utils.ToastUtils;

/**
 * 所有页面的基类: 入栈出栈, 加载框, 权限申请
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Request code that ties permission results back to checkPermission; results with other codes
     * are ignored.
     */
    private static final int REQUEST_CODE_PERMISSION = 100;

    protected Context mContext;
    /**
     * Holds the runtime class's simple name, so each subclass gets its own tag.
     */
    protected String TAG = getClass().getSimpleName();

    private ProgressDialog mLoadingDialog;
    private CheckPermListener mPermListener;
    private String mRationale;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityManager.shareInstance().addActivity(this);
        // Still true means the process was recreated without passing SplashActivity, so start over from it.
        if (MyApplication.IF_GC_KILLED_APP) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finishActivity();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity's window.
        hideDialog();
        ActivityManager.shareInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Creates the dialog once and reuses it; a new message replaces the old one even while it is
     * showing, and nothing is shown once the activity is finishing.
     */
    public void showLoadingDialog(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(msg);
        if (!mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public void hideDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 关闭当前页面并出栈
     */
    public void finishActivity() {
        ActivityManager.shareInstance().removeActivity(this);
        finish();
    }

    /**
     * 关闭所有页面, 退出应用
     */
    public void exitApp() {
        ActivityManager.shareInstance().appExit(this);
    }

    /**
     * 权限全部授予后回调 listener.superPermission(), 拒绝时提示 rationale
     */
    public void checkPermission(CheckPermListener listener, String rationale, String[] perms) {
        // Every permission is checked; granted stays true only if all are already held, and an
        // empty array counts as granted, which calls the listener at once.
        boolean granted = true;
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.superPermission();
        } else {
            // Kept for the asynchronous result; a later request replaces them, and they are not
            // cleared after use.
            mPermListener = listener;
            mRationale = rationale;
            ActivityCompat.requestPermissions(this, perms, REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE_PERMISSION || mPermListener == null) {
            return;
        }
        // The first denial shows the rationale and stops, so the listener runs only when every
        // requested permission is granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.simpleToast(mRationale);
                return;
            }
        }
        // An empty result array, as when the request was interrupted, calls nothing.
        if (grantResults.length > 0) {
            mPermListener.superPermission();
        }
    }

    public interface CheckPermListener {
        void superPermission();
    }
}
