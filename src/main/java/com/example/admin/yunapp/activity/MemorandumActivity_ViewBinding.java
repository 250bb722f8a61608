/*
 * Binds MemorandumActivity's back image, title, right image, swipe-menu list and pull-to-refresh
 * layout to its fields, and forwards taps on the back and right images to the activity's onClick.
 * Both list views come from outside the platform widgets: a swipe-menu RecyclerView library and
 * the support SwipeRefreshLayout. They are still found by id like any other view. unbind nulls the
 * five fields, detaches both listeners and rejects a second call.
 */
package com.example.admin.yunapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import com.example.admin.yunapp.R;

/** Written in the form ButterKnife generates: binds MemorandumActivity's views and click handlers. */
public class MemorandumActivity_ViewBinding implements Unbinder {
  private MemorandumActivity target;

  private View imgBackView;
  /**
   * Kept only so unbind can clear the right image's listener.
   */
  private View imgRightView;

  @UiThread
  public MemorandumActivity_ViewBinding(MemorandumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemorandumActivity_ViewBinding(final MemorandumActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.img_back, "field 'iv_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title'", TextView.class);
    // The right image is both a field and a click source. onClick receives the tapped view and
    // must tell img_right from img_back by id.
    view = Utils.findRequiredView(source, R.id.img_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.img_right, "field 'iv_right'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is mSwipeMenuRecyclerView but the id is mRecyclerView. The view under that id must
    // be a SwipeMenuRecyclerView, or the cast throws.
    target.mSwipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mSwipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemorandumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.iv_right = null;
    target.mSwipeMenuRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
