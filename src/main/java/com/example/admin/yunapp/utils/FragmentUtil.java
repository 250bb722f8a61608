/*
 * Swaps fragments in a container, either by replacing one or by hiding one and showing another, in
 * which case both keep their state.
 */
package com.example.admin.yunapp.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Fragment切换
 */
public class FragmentUtil {

    public static void replaceFragment(FragmentManager manager, int containerId, Fragment fragment) {
        // commit schedules the change asynchronously, and it throws IllegalStateException if the
        // activity's state has already been saved.
        manager.beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * 隐藏from, 显示to(未添加时先添加)
     */
    public static void switchFragment(FragmentManager manager, int containerId, Fragment from, Fragment to) {
        // Returning early keeps the same fragment from being hidden.
        if (from == to) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (from != null) {
            transaction.hide(from);
        }
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            transaction.add(containerId, to);
        }
        transaction.commit();
    }
}
