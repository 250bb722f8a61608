/*
 * Binds the title, back button, tab strip and pager of TableActivity's layout into its fields, and
 * routes back-button clicks through a debouncing listener to TableActivity.onClick; unbind clears
 * the fields and the listener. Each lookup is required, so a layout missing one of these ids fails
 * during construction.
 */
package com.example.admin.yunapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.admin.yunapp.R;
import com.flyco.tablayout.SlidingTabLayout;

public class TableActivity_ViewBinding implements Unbinder {
  private TableActivity target;

  private View imgBackView;

  @UiThread
  public TableActivity_ViewBinding(TableActivity target) {
    // Uses the window's decor view as the root in which the views are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TableActivity_ViewBinding(final TableActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.img_back, "field 'iv_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stlTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'stlTab'", SlidingTabLayout.class);
    target.tableWebVp = Utils.findRequiredViewAsType(source, R.id.table_web_vp, "field 'tableWebVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableActivity target = this.target;
    // A second unbind call fails here because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.stlTab = null;
    target.tableWebVp = null;

    // The back button view is kept in imgBackView only so that its listener can be removed here.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
