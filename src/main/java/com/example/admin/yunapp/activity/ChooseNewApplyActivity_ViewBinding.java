/*
 * Binds ChooseNewApplyActivity's title, back image, approver-picker image, review row, user avatar
 * and user name to its fields. Taps from four views go to the activity's one onClick: the back
 * image, the approver image, the commit button and the delete icon. The title is looked up first,
 * so a layout without txt_title fails before any listener is attached. commit_bt and delete_icon
 * get no activity field; this binding keeps them only to clear their listeners in unbind.
 */
package com.example.admin.yunapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.admin.yunapp.R;

/** Written in the form ButterKnife generates: binds ChooseNewApplyActivity's views and click handlers. */
public class ChooseNewApplyActivity_ViewBinding implements Unbinder {
  private ChooseNewApplyActivity target;

  private View imgBackView;
  private View chooseApproverView;
  private View commitBtView;
  private View deleteIconView;

  @UiThread
  public ChooseNewApplyActivity_ViewBinding(ChooseNewApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseNewApplyActivity_ViewBinding(final ChooseNewApplyActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.choose_approver, "field 'iv_Approver' and method 'onClick'");
    // choose_approver is both a field (iv_Approver) and a click source, so the same found view is
    // cast and then given the listener. A layout where it is not an ImageView fails at the cast.
    target.iv_Approver = Utils.castView(view, R.id.choose_approver, "field 'iv_Approver'", ImageView.class);
    chooseApproverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field and id names are reversed here (rl_review vs review_rl), and likewise for user_avatar
    // and user_name below. The lookup goes by id only.
    target.rl_review = Utils.findRequiredViewAsType(source, R.id.review_rl, "field 'rl_review'", RelativeLayout.class);
    target.iv_userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'iv_userAvatar'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tv_userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit_bt, "method 'onClick'");
    commitBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_icon, "method 'onClick'");
    deleteIconView = view;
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
    ChooseNewApplyActivity target = this.target;
    // Throws on a second call, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.iv_Approver = null;
    target.rl_review = null;
    target.iv_userAvatar = null;
    target.tv_userName = null;

    // All four listeners are detached, including those on views the activity has no fields for.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    chooseApproverView.setOnClickListener(null);
    chooseApproverView = null;
    commitBtView.setOnClickListener(null);
    commitBtView = null;
    deleteIconView.setOnClickListener(null);
    deleteIconView = null;
  }
}
