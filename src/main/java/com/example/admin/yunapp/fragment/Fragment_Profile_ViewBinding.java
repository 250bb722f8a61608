/*
 * Looks up Fragment_Profile's tv_title, iv_userAvatar, iv_userXb and tv_userName views in the
 * inflated source view and stores them in the fragment's fields. It then wires four row views so
 * that every click goes to the fragment's single onClick, which has to tell them apart by view id.
 * Private copies of the four clickable views let unbind detach their listeners after the
 * fragment's fields have been cleared.
 */
package com.example.admin.yunapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.admin.yunapp.R;

/** Written in the form ButterKnife generates: binds Fragment_Profile's views and click handlers. */
public class Fragment_Profile_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. A null value here is what makes a second
   * unbind throw.
   */
  private Fragment_Profile target;

  /**
   * Kept so that unbind can remove the listener. The anonymous listeners capture the fragment, so
   * while they stay attached the views keep it reachable.
   */
  private View myDetailsView;
  private View myTablesView;
  private View mySettingView;
  private View myApprovalView;

  @UiThread
  public Fragment_Profile_ViewBinding(final Fragment_Profile target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, when the layout lacks the id or holds another type. A wrong id therefore fails at
    // bind time rather than later as a null field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title'", TextView.class);
    target.iv_userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'iv_userAvatar'", ImageView.class);
    target.iv_userXb = Utils.findRequiredViewAsType(source, R.id.user_xb, "field 'iv_userXb'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tv_userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_details, "method 'onClick'");
    myDetailsView = view;
    // DebouncingOnClickListener ignores a repeat click until its re-enable, posted on the main
    // thread, has run. A quick double tap therefore triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tables, "method 'onClick'");
    myTablesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_setting, "method 'onClick'");
    mySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_approval, "method 'onClick'");
    myApprovalView = view;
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
    Fragment_Profile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_userAvatar = null;
    target.iv_userXb = null;
    target.tv_userName = null;

    myDetailsView.setOnClickListener(null);
    myDetailsView = null;
    myTablesView.setOnClickListener(null);
    myTablesView = null;
    mySettingView.setOnClickListener(null);
    mySettingView = null;
    myApprovalView.setOnClickListener(null);
    myApprovalView = null;
  }
}
