/*
 * Binds Fragment_Table's title text, RecyclerView and Banner from the inflated layout into the
 * fragment's fields and nulls them again on unbind. There are no click handlers here, so those
 * three fields are all that has to be released.
 */
package com.example.admin.yunapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import com.example.admin.yunapp.R;

/** Written in the form ButterKnife generates: binds Fragment_Table's views. */
public class Fragment_Table_ViewBinding implements Unbinder {
  private Fragment_Table target;

  @UiThread
  public Fragment_Table_ViewBinding(Fragment_Table target, View source) {
    this.target = target;

    // Throws IllegalStateException if any of the three ids is missing from the layout or holds a
    // different view type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Table target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mRecyclerView = null;
    target.banner = null;
  }
}
