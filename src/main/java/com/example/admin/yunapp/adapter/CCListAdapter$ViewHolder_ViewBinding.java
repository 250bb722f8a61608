/*
 * Connects a CCListAdapter.ViewHolder to the views of one row. The constructor looks up five views
 * by id inside the given source view and writes them into the holder's fields, and unbind sets
 * those fields back to null. ButterKnife's findRequiredViewAsType fails when a view is missing or
 * has the wrong type, and its error names the quoted field.
 */
package com.example.admin.yunapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.admin.yunapp.R;

public class CCListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind, and unbind uses it as a marker that
   * the bindings are still in place.
   */
  private CCListAdapter.ViewHolder target;

  @UiThread
  public CCListAdapter$ViewHolder_ViewBinding(CCListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'iv_userAvatar'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tv_userName'", TextView.class);
    target.tv_deleteIcon = Utils.findRequiredViewAsType(source, R.id.delete_icon, "field 'tv_deleteIcon'", TextView.class);
    target.rl_last = Utils.findRequiredViewAsType(source, R.id.last_rl, "field 'rl_last'", RelativeLayout.class);
    target.rl_review = Utils.findRequiredViewAsType(source, R.id.review_rl, "field 'rl_review'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CCListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's fields so that any later unbind call reaches the throw above.
    this.target = null;

    target.iv_userAvatar = null;
    target.tv_userName = null;
    target.tv_deleteIcon = null;
    target.rl_last = null;
    target.rl_review = null;
  }
}
