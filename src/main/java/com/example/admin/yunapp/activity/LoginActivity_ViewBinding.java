/*
 * Binds LoginActivity's phone input, send-code text, code input, login button and delete icon to
 * its fields. Taps on the send-code text, login button and delete icon go to the activity's
 * onClick. Views are found in the order written. A missing id or a view of the wrong class throws
 * IllegalStateException with the quoted field description, leaving earlier fields already set.
 * unbind clears the five fields and three listeners, and fails if called twice.
 */
package com.example.admin.yunapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.admin.yunapp.R;

/** Written in the form ButterKnife generates: binds LoginActivity's views and click handlers. */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View sendCodeView;
  private View loginBtView;
  private View deleteIconView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.et_inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'et_inputPhone'", EditText.class);
    // send_code is both a field and a click source. findRequiredView locates it once, castView
    // checks that it is a TextView, and the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'tv_sendCode' and method 'onClick'");
    target.tv_sendCode = Utils.castView(view, R.id.send_code, "field 'tv_sendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'et_inputCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_bt, "field 'btn_login' and method 'onClick'");
    // The field is typed Button, so login_bt must be a Button or a subclass in the layout.
    target.btn_login = Utils.castView(view, R.id.login_bt, "field 'btn_login'", Button.class);
    loginBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_icon, "field 'iv_deleteIcon' and method 'onClick'");
    target.iv_deleteIcon = Utils.castView(view, R.id.delete_icon, "field 'iv_deleteIcon'", ImageView.class);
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_inputPhone = null;
    target.tv_sendCode = null;
    target.et_inputCode = null;
    target.btn_login = null;
    target.iv_deleteIcon = null;

    // Detaching matters because each listener captures the activity. A view that outlives the
    // activity would otherwise keep it reachable.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    loginBtView.setOnClickListener(null);
    loginBtView = null;
    deleteIconView.setOnClickListener(null);
    deleteIconView = null;
  }
}
