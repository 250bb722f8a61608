/*
 * Binds MyApprovalFragment's SlidingTabLayout and ViewPager into the fragment's fields and nulls
 * them on unbind. A missing or wrongly typed id makes the constructor throw IllegalStateException.
 */
package com.example.admin.yunapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import com.example.admin.yunapp.R;

/** Written in the form ButterKnife generates: binds MyApprovalFragment's views. */
public class MyApprovalFragment_ViewBinding implements Unbinder {
  private MyApprovalFragment target;

  @UiThread
  public MyApprovalFragment_ViewBinding(MyApprovalFragment target, View source) {
    this.target = target;

    // Both lookups start from the one source view, so both views must be in that same inflated
    // layout.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyApprovalFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
