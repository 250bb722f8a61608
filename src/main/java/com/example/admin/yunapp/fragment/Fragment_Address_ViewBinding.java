/*
 * Binds Fragment_Address's title, right-hand icon, RecyclerView and SwipeRefreshLayout to its
 * fields and sends clicks on the right icon to the fragment's onClick. The icon is kept privately
 * so unbind can remove its listener after clearing the four fields; calling unbind twice throws.
 */
package com.example.admin.yunapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.admin.yunapp.R;

/** Written in the form ButterKnife generates: binds Fragment_Address's views and click handlers. */
public class Fragment_Address_ViewBinding implements Unbinder {
  private Fragment_Address target;

  private View imgRightView;

  /**
   * Takes the fragment's root view as source; there is no overload that finds a root by itself.
   */
  @UiThread
  public Fragment_Address_ViewBinding(final Fragment_Address target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.img_right, "field 'iv_right'", ImageView.class);
    imgRightView = view;
    // The debouncing listener lets only one of several rapid taps reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Address target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_right = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listener drops its captured reference to the fragment.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
