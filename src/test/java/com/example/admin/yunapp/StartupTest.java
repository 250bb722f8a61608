package com.example.admin.yunapp;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.admin.yunapp.activity.GuideActivity;
import com.example.admin.yunapp.activity.LoginActivity;
import com.example.admin.yunapp.activity.MainActivity;
import com.example.admin.yunapp.activity.SplashActivity;
import com.example.admin.yunapp.utils.CustomCrashHandler;
import com.mob.MobSDK;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartupTest extends AppTestBase {

    /** Opens the app from the launcher and returns the screen its splash routes to. */
    private static String openApp() {
        Application app = RuntimeEnvironment.getApplication();
        final SplashActivity splash = start(SplashActivity.class);
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
        waitFor(splash::isFinishing);
        return shadowOf(app).peekNextStartedActivity().getComponent().getClassName();
    }

    // The Application sets up push, the crash handler and itself as the instance
    @Test
    public void startUpInitialisesSdksAndCrashHandler() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getInstance());
        assertSame(app, MobSDK.getContext());
        assertSame(CustomCrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }

    // First open -> guide; later opens -> login without a token, main screen with one
    @Test
    public void splashRoutesAfterTwoSeconds() {
        assertEquals(GuideActivity.class.getName(), openApp());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertEquals(LoginActivity.class.getName(), openApp());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        loginAs("13800000001");
        assertEquals(MainActivity.class.getName(), openApp());
    }

    // Two guide pages with their texts; the last page's button opens login and closes the guide
    @Test
    public void guidePagesLeadToLogin() {
        openApp();
        GuideActivity guide = next(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.mViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        View first = pager.getChildAt(0);
        assertEquals("课表签到 一手掌握", text(first, R.id.tv_top));
        assertEquals("随时查看课表，到教室一键签到", text(first, R.id.tv_bottom));
        assertFalse(first.findViewById(R.id.img_bottom).performClick());
        pager.setCurrentItem(1);
        settle();
        View last = pager.getChildAt(1);
        assertEquals("移动审批 即时沟通", text(last, R.id.tv_top));
        assertEquals("调代课申请随手办，同事消息随时达", text(last, R.id.tv_bottom));
        click(last.findViewById(R.id.img_bottom));
        next(LoginActivity.class);
        assertTrue(guide.isFinishing());
    }

    // A screen opened in a process that did not pass the splash starts over from the splash
    @Test
    public void screenWithoutSplashRestartsFromSplash() {
        MyApplication.IF_GC_KILLED_APP = true;
        GuideActivity guide = start(GuideActivity.class);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        assertTrue(guide.isFinishing());
    }
}
