/*
 * Binds WaitApplyFragment's SwipeRefreshLayout and RecyclerView into its fields and clears them on
 * unbind. There are no listeners, so unbind only has to drop these two references.
 */
package com.example.admin.yunapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.admin.yunapp.R;

/** Written in the form ButterKnife generates: binds WaitApplyFragment's views. */
public class WaitApplyFragment_ViewBinding implements Unbinder {
  private WaitApplyFragment target;

  @UiThread
  public WaitApplyFragment_ViewBinding(WaitApplyFragment target, View source) {
    this.target = target;

    // Both lookups run against the same source view and throw IllegalStateException when an id is
    // absent or the view has another type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitApplyFragment target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
