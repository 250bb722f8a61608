/*
 * Binds BranchActivity's back image, title, RecyclerView and cancel text to its fields, and
 * forwards taps on the back image and the cancel text to its onClick. Both tap targets are also
 * stored in fields of the activity, so findRequiredView is followed by castView: the first fails
 * if the id is absent, the second if the view is not of the declared class. unbind nulls the four
 * fields, detaches both listeners and throws if called a second time.
 */
package com.example.admin.yunapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.admin.yunapp.R;

/** Written in the form ButterKnife generates: binds BranchActivity's views and click handlers. */
public class BranchActivity_ViewBinding implements Unbinder {
  private BranchActivity target;

  private View imgBackView;
  /**
   * Held so unbind can remove the cancel listener.
   */
  private View txtCancelView;

  @UiThread
  public BranchActivity_ViewBinding(BranchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BranchActivity_ViewBinding(final BranchActivity target, View source) {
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
    // The id mRecyclerView must resolve to a RecyclerView or a subclass in the layout, or the
    // lookup throws IllegalStateException naming 'mRecyclerView'.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.txt_cancel, "field 'tv_cancel'", TextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.mRecyclerView = null;
    target.tv_cancel = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
  }
}
