/*
 * Finds the title, back button and index view in the given root and assigns them to
 * SeacheFriendActivity's fields. Clicks on the back button go to the activity's onClick through a
 * debouncing listener. unbind nulls those fields and removes the listener.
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

import cn.ittiger.indexlist.IndexStickyView;

import com.example.admin.yunapp.R;

public class SeacheFriendActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind fail.
   */
  private SeacheFriendActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View imgBackView;

  @UiThread
  public SeacheFriendActivity_ViewBinding(SeacheFriendActivity target) {
    // The window's decor view is the root searched for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeacheFriendActivity_ViewBinding(final SeacheFriendActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent or of the wrong type; the quoted text names the field in that
    // error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.img_back, "field 'iv_back'", ImageView.class);
    imgBackView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.indexView = Utils.findRequiredViewAsType(source, R.id.index_view, "field 'indexView'", IndexStickyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeacheFriendActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.indexView = null;

    // Removing the listener drops its reference to the activity along with the view.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
