/*
 * Shows the start screen for 2 seconds, then opens the guide on first launch, the login page when
 * no user token is stored, or the main page otherwise. It finishes itself after each of these
 * jumps.
 */
package com.example.admin.yunapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.admin.yunapp.MyApplication;
import com.example.admin.yunapp.R;
import com.example.admin.yunapp.base.BaseActivity;
import com.example.admin.yunapp.utils.BtsHelper;
import com.example.admin.yunapp.utils.SharePreferenceUtils;
import com.example.admin.yunapp.utils.StringUtils;
import com.example.admin.yunapp.utils.TimeUtils;
import com.example.admin.yunapp.utils.jump.JumpAppPageUtil;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {

    private boolean flag;
    private Timer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both values are set before super.onCreate, so BaseActivity's onCreate already sees them.
        MyApplication.IF_GC_KILLED_APP = false;
        BtsHelper.mLastCheckUpdateTime = TimeUtils.getTrueTime();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                startChoose();
            }
        };
        // A one-shot delay in milliseconds. The task runs on the Timer's own background thread,
        // not the main thread.
        timer.schedule(task, 2000);
    }

    private void startChoose() {
        flag = SharePreferenceUtils.getFirstOpen(this);
        if (flag) {
            // The first-open flag is cleared before leaving, so the guide appears only on the
            // first launch.
            SharePreferenceUtils.setFirstOpen(this, false);
            moveToGuide();
        } else if (StringUtils.equalsNull(BtsHelper.getUserToken())) {
            moveToLogin();
        } else {
            moveToMain();
        }
    }

    private void moveToGuide() {
        JumpAppPageUtil.jumpGuidePage(this);
        finishActivity();
    }

    private void moveToLogin() {
        JumpAppPageUtil.jumpLoginPage(this);
        finishActivity();
    }

    private void moveToMain() {
        JumpAppPageUtil.jumpMainPage(this);
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        // Leaving before the 2 s are up cancels the routing, so no page opens after this one.
        timer.cancel();
        super.onDestroy();
    }
}
