/*
 * Binds the WebView field of a TabTableFragment to the view with id mWebview, failing if that view
 * is absent or has another type. unbind clears the field again.
 */
package com.example.admin.yunapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.admin.yunapp.R;

public class TabTableFragment_ViewBinding implements Unbinder {
  private TabTableFragment target;

  @UiThread
  public TabTableFragment_ViewBinding(TabTableFragment target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.mWebview, "field 'mWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabTableFragment target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
  }
}
