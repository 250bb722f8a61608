/*
 * Binds UserInfoActivity's title, back arrow, avatar image and five profile views to its fields,
 * and sends clicks on the back arrow, the call button and the avatar control to the activity's
 * onClick. The three clickable views are kept privately so unbind can detach their listeners after
 * clearing the eight fields; a second unbind throws.
 */
package com.example.admin.yunapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.admin.yunapp.R;

/** Written in the form ButterKnife generates: binds UserInfoActivity's views and click handlers. */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View imgBackView;
  private View callBtView;
  private View fixAvatarView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Takes the decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The order of the lookups does not matter; each one only needs its id to exist in the layout.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.img_back, "field 'iv_back'", ImageView.class);
    imgBackView = view;
    // All three listeners call the same onClick with the clicked view, and the debouncing wrapper
    // lets only one of several rapid taps through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'iv_userAvatar'", ImageView.class);
    target.tv_userGh = Utils.findRequiredViewAsType(source, R.id.user_gh, "field 'tv_userGh'", TextView.class);
    target.tv_userBn = Utils.findRequiredViewAsType(source, R.id.user_bn, "field 'tv_userBn'", TextView.class);
    target.tv_userTel = Utils.findRequiredViewAsType(source, R.id.user_tel, "field 'tv_userTel'", TextView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tv_userName'", TextView.class);
    // Every required lookup throws with the quoted description if the id is absent or the view has
    // another class.
    target.iv_userXb = Utils.findRequiredViewAsType(source, R.id.user_xb, "field 'iv_userXb'", ImageView.class);
    // call_bt and fix_avatar have no activity fields; they are looked up only for their click
    // handlers.
    view = Utils.findRequiredView(source, R.id.call_bt, "method 'onClick'");
    callBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fix_avatar, "method 'onClick'");
    fixAvatarView = view;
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
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.iv_userAvatar = null;
    target.tv_userGh = null;
    target.tv_userBn = null;
    target.tv_userTel = null;
    target.tv_userName = null;
    target.iv_userXb = null;

    // Clearing the listeners drops the references they hold to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    callBtView.setOnClickListener(null);
    callBtView = null;
    fixAvatarView.setOnClickListener(null);
    fixAvatarView = null;
  }
}
