/*
 * Keeps one process-wide stack of BaseActivity instances, so any code can look up the top
 * activity, finish the top one, finish one by class, or finish all and exit. Activities register
 * themselves with addActivity and leave with removeActivity. The stack is created lazily on the
 * first add, so the methods that read it without a null check expect at least one add beforehand.
 * All access goes through the instance returned by shareInstance.
 */
package com.example.admin.yunapp.base;

import android.content.Context;
import android.util.Log;

import java.util.Stack;

/**
 * Desc:用于管理App中的Activity
 */
public class ActivityManager {
    private static final String TAG = ActivityManager.class.getSimpleName();

    private static ActivityManager instance;
    /**
     * Ordered oldest first, so lastElement is the newest activity. Created on the first
     * addActivity call.
     */
    private Stack<BaseActivity> activityStack;

    private ActivityManager() {
    }

    /**
     * 单例模式，双重检查加锁(DCL, double-checked-locking)
     */
    public static ActivityManager shareInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    /**
     * 每个Activity在onCreate里入栈
     *
     * @param activity
     */
    public void addActivity(BaseActivity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }

        // Appends to the end, so the new activity becomes the top that lastElement returns. Adding
        // the same activity twice leaves two entries.
        activityStack.add(activity);

        Log.e(TAG, "*** addActivity invoked ***");
    }

    /**
     * 每个Activity在finish或onDestroy时出栈
     */
    public void removeActivity(BaseActivity activity) {
        if (activityStack != null) {
            // Stack.remove(Object) drops only the first equal entry and does nothing if the
            // activity is absent.
            activityStack.remove(activity);
        }
    }

    /**
     * 获取当前的(最新的)Activity
     *
     * @return the top activity
     */
    public BaseActivity currentActivity() {
        // Throws NoSuchElementException when the stack is empty.
        BaseActivity activity = activityStack.lastElement();

        Log.e(TAG, "*** currentActivity invoked, return " + activity.getClass().getSimpleName() + " ***");
        return activity;
    }

    /**
     * 调用finish(), 栈中清除
     */
    public void finishActivity() {
        // Finishes the top instance itself, even when other instances of its class are stacked.
        BaseActivity activity = activityStack.lastElement();
        activity.finish();
        activityStack.remove(activity);
    }

    /**
     * Finish the specified activity
     *
     * @param cls the specified class
     */
    public void finishActivity(Class<?> cls) {

        Log.e(TAG, "*** finishActivity invoked ***");

        //清除栈中与指定Activity相关Activity
        BaseActivity _activity = null;
        // Iteration runs from index 0, the oldest entry, so when several instances of cls are
        // stacked only the oldest one is finished. Matching uses exact class equality, so a
        // subclass of cls does not match.
        for (BaseActivity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                _activity = activity;
                break;
            }
        }

        if (_activity != null) {
            Log.e(TAG, "*** " + _activity.getClass().getSimpleName() + " be finished ***");

            _activity.finish();
            activityStack.remove(_activity);
        } else {
            Log.e(TAG, "*** the activity to be finish not exist, exception happen *** ");
        }
    }

    /**
     * Finish all the activities
     */

    public void finishAllActivity() {
        if (activityStack != null) {
            // Finishes from oldest to newest and then clears everything in one step, rather than
            // removing entries inside the loop.
            for (int i = 0; i < activityStack.size(); i++) {
                if (null != activityStack.get(i)) {
                    activityStack.get(i).finish();
                }
            }
            activityStack.clear();
            Log.e(TAG, "*** the activity stack has been cleared ***");
        }
    }

    /**
     * 关闭Stack中所有Activity，并退出应用
     * @param context
     */
    public void appExit(Context context) {
        Log.e(TAG, "*** appExit invoked ***");

        try {
            finishAllActivity();

            android.app.ActivityManager activitMgr = (android.app.ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Runs after every stacked activity has been finished and targets this app's own
            // package name. An exception in either step is logged and ends the method without
            // being rethrown.
            activitMgr.killBackgroundProcesses(context.getPackageName());
        } catch (Exception e) {
            Log.e(TAG, "*** appExit exception = " + e);
            return;
        } finally {
            Log.e(TAG, "*** appExit finally..");
        }
    }
}
