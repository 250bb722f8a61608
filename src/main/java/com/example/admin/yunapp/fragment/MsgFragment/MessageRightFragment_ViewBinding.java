/*
 * Binds MessageRightFragment's SwipeMenuRecyclerView and SwipeRefreshLayout into the fragment's
 * fields and clears them on unbind. The fragment's references are therefore valid only between
 * construction and unbind.
 */
package com.example.admin.yunapp.fragment.MsgFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import com.example.admin.yunapp.R;

/** Written in the form ButterKnife generates: binds MessageRightFragment's views. */
public class MessageRightFragment_ViewBinding implements Unbinder {
  private MessageRightFragment target;

  @UiThread
  public MessageRightFragment_ViewBinding(MessageRightFragment target, View source) {
    this.target = target;

    // The layout id is mRecyclerView but the field is mSwipeMenuRecyclerView. The view under that
    // id must be a SwipeMenuRecyclerView, otherwise binding throws IllegalStateException.
    target.mSwipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mSwipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageRightFragment target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeMenuRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
