/*
 * Binds eighteen views of NewApplyFragment's form into its fields and attaches a click listener to
 * eight of them, all forwarding to the fragment's one onClick, which has to switch on the clicked
 * view's id. For each clickable view, a single findRequiredView lookup serves both the typed field
 * (via castView) and the listener, and the raw view is also kept in a private field here. unbind
 * first clears all eighteen fields on the fragment and then detaches the eight listeners. That
 * order works only because the private copies survive the first step.
 */
package com.example.admin.yunapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.admin.yunapp.R;

/** Written in the form ButterKnife generates: binds NewApplyFragment's views and click handlers. */
public class NewApplyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind. Its being null is what makes a second
   * unbind throw.
   */
  private NewApplyFragment target;

  /**
   * Private copies of the eight clickable views. unbind needs them because it nulls the fragment's
   * own fields before it removes the listeners.
   */
  private View commitBtView;
  private View chooseApproverView;
  private View chooseCcView;
  private View deleteTextIvOneView;
  private View deleteTextIvTwoView;
  private View deleteIconView;
  private View startLlView;
  private View endLlView;

  @UiThread
  public NewApplyFragment_ViewBinding(final NewApplyFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing commit_bt id fails with a
    // message that points at both bindings.
    view = Utils.findRequiredView(source, R.id.commit_bt, "field 'btn_commit' and method 'onClick'");
    // castView throws IllegalStateException if commit_bt is not a Button. The same view object
    // then receives the listener below.
    target.btn_commit = Utils.castView(view, R.id.commit_bt, "field 'btn_commit'", Button.class);
    commitBtView = view;
    // Every listener here calls the same target.onClick with the clicked view. A newly bound
    // clickable view therefore only does something if onClick has a case for its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_approver, "field 'iv_Approver' and method 'onClick'");
    target.iv_Approver = Utils.castView(view, R.id.choose_approver, "field 'iv_Approver'", ImageView.class);
    chooseApproverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_cc, "field 'iv_Cc' and method 'onClick'");
    target.iv_Cc = Utils.castView(view, R.id.choose_cc, "field 'iv_Cc'", ImageView.class);
    chooseCcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two right icons are bound without listeners, so clicks on them reach nothing here.
    target.iv_rightIconOne = Utils.findRequiredViewAsType(source, R.id.right_icon_one, "field 'iv_rightIconOne'", ImageView.class);
    target.iv_rightIconTwo = Utils.findRequiredViewAsType(source, R.id.right_icon_two, "field 'iv_rightIconTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.delete_text_iv_one, "field 'iv_deleteTextIvOne' and method 'onClick'");
    target.iv_deleteTextIvOne = Utils.castView(view, R.id.delete_text_iv_one, "field 'iv_deleteTextIvOne'", ImageView.class);
    deleteTextIvOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_text_iv_two, "field 'iv_deleteTextIvTwo' and method 'onClick'");
    target.iv_deleteTextIvTwo = Utils.castView(view, R.id.delete_text_iv_two, "field 'iv_deleteTextIvTwo'", ImageView.class);
    deleteTextIvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'iv_userAvatar'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tv_userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_icon, "field 'tv_deleteIcon' and method 'onClick'");
    target.tv_deleteIcon = Utils.castView(view, R.id.delete_icon, "field 'tv_deleteIcon'", TextView.class);
    deleteIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The time text views and et_reason are bound as plain fields. Taps for the start and end
    // entries are bound on start_ll and end_ll below instead.
    target.tv_allTime = Utils.findRequiredViewAsType(source, R.id.all_time, "field 'tv_allTime'", TextView.class);
    target.tv_startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'tv_startTime'", TextView.class);
    target.tv_endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'tv_endTime'", TextView.class);
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.start_ll, "field 'll_start' and method 'onClick'");
    target.ll_start = Utils.castView(view, R.id.start_ll, "field 'll_start'", LinearLayout.class);
    startLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_ll, "field 'll_end' and method 'onClick'");
    target.ll_end = Utils.castView(view, R.id.end_ll, "field 'll_end'", LinearLayout.class);
    endLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_review = Utils.findRequiredViewAsType(source, R.id.review_rl, "field 'rl_review'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewApplyFragment target = this.target;
    // Throws IllegalStateException on a second call, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen fragment fields are cleared before the listeners are removed. From here on,
    // only the private view copies still reach the clickable views.
    target.btn_commit = null;
    target.iv_Approver = null;
    target.iv_Cc = null;
    target.iv_rightIconOne = null;
    target.iv_rightIconTwo = null;
    target.iv_deleteTextIvOne = null;
    target.iv_deleteTextIvTwo = null;
    target.iv_userAvatar = null;
    target.tv_userName = null;
    target.tv_deleteIcon = null;
    target.tv_allTime = null;
    target.tv_startTime = null;
    target.tv_endTime = null;
    target.et_reason = null;
    target.mRecyclerView = null;
    target.ll_start = null;
    target.ll_end = null;
    target.rl_review = null;

    // Removing each listener drops the anonymous object that captured the fragment, so the views
    // no longer hold on to it.
    commitBtView.setOnClickListener(null);
    commitBtView = null;
    chooseApproverView.setOnClickListener(null);
    chooseApproverView = null;
    chooseCcView.setOnClickListener(null);
    chooseCcView = null;
    deleteTextIvOneView.setOnClickListener(null);
    deleteTextIvOneView = null;
    deleteTextIvTwoView.setOnClickListener(null);
    deleteTextIvTwoView = null;
    deleteIconView.setOnClickListener(null);
    deleteIconView = null;
    startLlView.setOnClickListener(null);
    startLlView = null;
    endLlView.setOnClickListener(null);
    endLlView = null;
  }
}
