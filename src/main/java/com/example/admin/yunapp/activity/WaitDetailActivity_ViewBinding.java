/*
 * Connects the activity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id, casts it and stores it on the activity. It gives the back,
 * agree, reject and transfer views debouncing listeners that all call the activity's onClick.
 * unbind reverses this by nulling the fields and detaching the listeners, and a second call throws
 * IllegalStateException.
 */
package com.example.admin.yunapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.admin.yunapp.R;

public class WaitDetailActivity_ViewBinding implements Unbinder {
  private WaitDetailActivity target;

  /**
   * Clickable views are kept here so unbind can still detach their listeners after the activity's
   * fields are cleared.
   */
  private View imgBackView;

  private View agreeLlView;

  private View unagreeLlView;

  private View transferLlView;

  @UiThread
  public WaitDetailActivity_ViewBinding(WaitDetailActivity target) {
    // With no source given, lookups search the window's decor view, so setContentView must already
    // have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitDetailActivity_ViewBinding(final WaitDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title'", TextView.class);
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field or method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.img_back, "field 'iv_back'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores taps that arrive before its posted reset runs, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_One = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_One'", TextView.class);
    target.tv_Two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_Two'", TextView.class);
    target.tv_Three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_Three'", TextView.class);
    target.tv_Four = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tv_Four'", TextView.class);
    target.tv_Five = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tv_Five'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'tv_reason'", TextView.class);
    target.tv_reasonType = Utils.findRequiredViewAsType(source, R.id.reason_type, "field 'tv_reasonType'", TextView.class);
    target.iv_userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'iv_userAvatar'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_sendPerson = Utils.findRequiredViewAsType(source, R.id.send_person_tv, "field 'tv_sendPerson'", TextView.class);
    target.ll_waitApply = Utils.findRequiredViewAsType(source, R.id.wait_apply_rl, "field 'll_waitApply'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.agree_ll, "method 'onClick'");
    agreeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unagree_ll, "method 'onClick'");
    unagreeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_ll, "method 'onClick'");
    transferLlView = view;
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
    WaitDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.tv_One = null;
    target.tv_Two = null;
    target.tv_Three = null;
    target.tv_Four = null;
    target.tv_Five = null;
    target.tv_reason = null;
    target.tv_reasonType = null;
    target.iv_userAvatar = null;
    target.mRecyclerView = null;
    target.tv_sendPerson = null;
    target.ll_waitApply = null;

    // Listeners are removed so the views no longer reach the activity after unbinding.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    agreeLlView.setOnClickListener(null);
    agreeLlView = null;
    unagreeLlView.setOnClickListener(null);
    unagreeLlView = null;
    transferLlView.setOnClickListener(null);
    transferLlView = null;
  }
}
