/*
 * Connects OtherUserInfoActivity to its layout. The constructor looks up each required view by id,
 * casts it and stores it in the activity's fields. Taps on the back image, the call row and the
 * chat row are routed to the activity's onClick through debouncing listeners. Those three
 * clickable views are also kept here so unbind can detach their listeners. unbind may run only
 * once, and after it the activity's view fields are all null.
 */
package com.example.admin.yunapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.admin.yunapp.R;

public class OtherUserInfoActivity_ViewBinding implements Unbinder {
  private OtherUserInfoActivity target;

  private View imgBackView;
  private View callBtView;
  private View llChatView;

  @UiThread
  public OtherUserInfoActivity_ViewBinding(OtherUserInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherUserInfoActivity_ViewBinding(final OtherUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title'", TextView.class);
    // This view is both a field and a click source, so it is found once untyped and then cast; the
    // description string goes into the exception if the id is missing or the type does not match.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.img_back, "field 'iv_back'", ImageView.class);
    imgBackView = view;
    // Ignores any click that arrives before its re-enable, posted to the main thread, has run, so
    // a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'iv_userAvatar'", ImageView.class);
    target.iv_userXb = Utils.findRequiredViewAsType(source, R.id.user_xb, "field 'iv_userXb'", ImageView.class);
    target.tv_userGh = Utils.findRequiredViewAsType(source, R.id.user_gh, "field 'tv_userGh'", TextView.class);
    target.tv_userBn = Utils.findRequiredViewAsType(source, R.id.user_bn, "field 'tv_userBn'", TextView.class);
    target.tv_userTel = Utils.findRequiredViewAsType(source, R.id.user_tel, "field 'tv_userTel'", TextView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tv_userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_bt, "field 'll_call' and method 'onClick'");
    target.ll_call = Utils.castView(view, R.id.call_bt, "field 'll_call'", LinearLayout.class);
    callBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat, "field 'll_chat' and method 'onClick'");
    target.ll_chat = Utils.castView(view, R.id.ll_chat, "field 'll_chat'", LinearLayout.class);
    llChatView = view;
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
    OtherUserInfoActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.iv_userAvatar = null;
    target.iv_userXb = null;
    target.tv_userGh = null;
    target.tv_userBn = null;
    target.tv_userTel = null;
    target.tv_userName = null;
    target.ll_call = null;
    target.ll_chat = null;

    // Listeners are removed through the views stored here, because the activity fields were nulled
    // just above; this drops the anonymous listeners' hold on the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    callBtView.setOnClickListener(null);
    callBtView = null;
    llChatView.setOnClickListener(null);
    llChatView = null;
  }
}
