/*
 * Wires AdjustmentClassActivity's layout to its fields: a back image and a title, three text
 * labels and three icons for home, wallet and exchange, and an unread-count label. Four views get
 * click listeners: the back image and the three rl_ rows. Every one of them forwards to the
 * activity's single onClick, which must tell them apart by view id. The rows are not stored on the
 * activity; this binding keeps them only so unbind can detach their listeners.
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

/** Written in the form ButterKnife generates: binds AdjustmentClassActivity's views and click handlers. */
public class AdjustmentClassActivity_ViewBinding implements Unbinder {
  private AdjustmentClassActivity target;

  private View imgBackView;
  /**
   * Held only for unbind. The row has no field on the activity, so without this reference its
   * listener, which captures the activity, could not be removed.
   */
  private View rlHomeView;
  private View rlWalletView;
  private View rlExchangeView;

  @UiThread
  public AdjustmentClassActivity_ViewBinding(AdjustmentClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdjustmentClassActivity_ViewBinding(final AdjustmentClassActivity target, View source) {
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
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_wallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tv_wallet'", TextView.class);
    target.tv_exchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tv_exchange'", TextView.class);
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    target.iv_wallet = Utils.findRequiredViewAsType(source, R.id.iv_wallet, "field 'iv_wallet'", ImageView.class);
    target.iv_exchange = Utils.findRequiredViewAsType(source, R.id.iv_exchange, "field 'iv_exchange'", ImageView.class);
    // The field name and the layout id differ (unread_msg_number). Renaming either side requires
    // updating this lookup, or binding throws with the 'tv_unreadMsgNum' description.
    target.tv_unreadMsgNum = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'tv_unreadMsgNum'", TextView.class);
    // The description names only the method because no field receives this view. A layout without
    // rl_home throws here, after the earlier fields have already been set.
    view = Utils.findRequiredView(source, R.id.rl_home, "method 'onClick'");
    rlHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wallet, "method 'onClick'");
    rlWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exchange, "method 'onClick'");
    rlExchangeView = view;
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
    AdjustmentClassActivity target = this.target;
    // Guards against a double unbind. Because target is nulled before the fields are cleared, a
    // second call fails fast instead of clearing an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_home = null;
    target.tv_wallet = null;
    target.tv_exchange = null;
    target.iv_home = null;
    target.iv_wallet = null;
    target.iv_exchange = null;
    target.tv_unreadMsgNum = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlHomeView.setOnClickListener(null);
    rlHomeView = null;
    rlWalletView.setOnClickListener(null);
    rlWalletView = null;
    rlExchangeView.setOnClickListener(null);
    rlExchangeView = null;
  }
}
