/*
 * Binds MemorandumDetailActivity's back and right images, title, time text and content edit field.
 * Taps on the back image, the right image and a separate time icon all go to the activity's one
 * onClick. The time icon iv_time has no field on the activity; the binding keeps it so unbind can
 * remove its listener. Everything is found under source, so the layout must contain every id
 * listed, or construction throws.
 */
package com.example.admin.yunapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.admin.yunapp.R;

/** Written in the form ButterKnife generates: binds MemorandumDetailActivity's views and click handlers. */
public class MemorandumDetailActivity_ViewBinding implements Unbinder {
  private MemorandumDetailActivity target;

  private View imgBackView;
  private View imgRightView;
  private View ivTimeView;

  @UiThread
  public MemorandumDetailActivity_ViewBinding(MemorandumDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemorandumDetailActivity_ViewBinding(final MemorandumDetailActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.img_right, "field 'iv_right' and method 'onClick'");
    target.iv_right = Utils.castView(view, R.id.img_right, "field 'iv_right'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title'", TextView.class);
    // tv_time is a TextView with id tv_time, separate from the clickable iv_time bound below.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // Typed EditText, so a plain TextView under et_content would fail the cast.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // Bound for the click only; the description names just the method because no field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.iv_time, "method 'onClick'");
    ivTimeView = view;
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
    MemorandumDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before clearing, so a repeated unbind throws above.
    this.target = null;

    target.iv_back = null;
    target.iv_right = null;
    target.tv_title = null;
    target.tv_time = null;
    target.et_content = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    // The third listener, on iv_time, must also be detached, because it too captures the activity.
    ivTimeView.setOnClickListener(null);
    ivTimeView = null;
  }
}
