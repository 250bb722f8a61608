/*
 * Binds SettingActivity's views and connects six clickable views to the activity's single onClick,
 * which receives the clicked view and so can tell them apart by id. Three of them also fill fields
 * (back arrow, fix switch image, notice time row); the logout button, blank row and about row are
 * click-only. Each clickable view is kept in a field so unbind can detach its listener; unbind
 * also nulls the six view fields and may run only once.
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

/** Written in the form ButterKnife generates: binds SettingActivity's views and click handlers. */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Private handles on the clicked views, held only so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View imgBackView;
  private View fixSwitchIvView;
  private View fixNotiveTimeLlView;
  private View dropOutBtView;
  private View settingBlankLlView;
  private View aboutAppLlView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Looks views up from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing, so a layout
    // change that drops one of these ids breaks binding as soon as the activity binds.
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
    target.tv_top_text = Utils.findRequiredViewAsType(source, R.id.tv_top_text, "field 'tv_top_text'", TextView.class);
    // Using findRequiredView plus castView keeps the raw view for the listener and also stores a
    // typed reference in the activity.
    view = Utils.findRequiredView(source, R.id.fix_switch_iv, "field 'iv_fixSwitch' and method 'onClick'");
    target.iv_fixSwitch = Utils.castView(view, R.id.fix_switch_iv, "field 'iv_fixSwitch'", ImageView.class);
    fixSwitchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_notive = Utils.findRequiredViewAsType(source, R.id.notive_tv, "field 'tv_notive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fix_notive_time_ll, "field 'll_fixNativeTime' and method 'onClick'");
    target.ll_fixNativeTime = Utils.castView(view, R.id.fix_notive_time_ll, "field 'll_fixNativeTime'", LinearLayout.class);
    fixNotiveTimeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No field is filled here; the view is found only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.drop_out_bt, "method 'onClick'");
    dropOutBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_blank_ll, "method 'onClick'");
    settingBlankLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_app_ll, "method 'onClick'");
    aboutAppLlView = view;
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
    SettingActivity target = this.target;
    // Throws on a second call because the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_top_text = null;
    target.iv_fixSwitch = null;
    target.tv_notive = null;
    target.ll_fixNativeTime = null;

    // Listeners are set to null so the views no longer reference the anonymous listeners, which
    // capture the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    fixSwitchIvView.setOnClickListener(null);
    fixSwitchIvView = null;
    fixNotiveTimeLlView.setOnClickListener(null);
    fixNotiveTimeLlView = null;
    dropOutBtView.setOnClickListener(null);
    dropOutBtView = null;
    settingBlankLlView.setOnClickListener(null);
    settingBlankLlView = null;
    aboutAppLlView.setOnClickListener(null);
    aboutAppLlView = null;
  }
}
