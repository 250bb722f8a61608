/*
 * Wires CheckinActivity to its layout. The constructor looks up each bound view by id, casts it to
 * the field's type and stores it in the activity, and gives four of those views a click listener
 * that forwards to CheckinActivity.onClick. unbind undoes all of this by nulling every field and
 * listener, and it can succeed only once. Lookups go through findRequiredView, so a missing id
 * fails at bind time with a message naming the field or method it serves.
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

public class CheckinActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CheckinActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View ivBackView;
  private View tvLocationAddressView;
  private View checkInBtView;
  private View ivSignInRecordView;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView or the
   * ids will not be found.
   */
  @UiThread
  public CheckinActivity_ViewBinding(CheckinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckinActivity_ViewBinding(final CheckinActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title'", TextView.class);
    View view;
    // The description names both the field and onClick, so an error for this id reports every
    // binding that needs it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.img_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so fast taps
    // do not all reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timeHour = Utils.findRequiredViewAsType(source, R.id.time_hour, "field 'timeHour'", TextView.class);
    target.timeYear = Utils.findRequiredViewAsType(source, R.id.time_year, "field 'timeYear'", TextView.class);
    target.timeWeek = Utils.findRequiredViewAsType(source, R.id.time_week, "field 'timeWeek'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.ll_subject = Utils.findRequiredViewAsType(source, R.id.subject_ll, "field 'll_subject'", LinearLayout.class);
    target.ll_class = Utils.findRequiredViewAsType(source, R.id.class_ll, "field 'll_class'", LinearLayout.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.address_ll, "field 'll_address'", LinearLayout.class);
    target.ll_msgClass = Utils.findRequiredViewAsType(source, R.id.message_class_ll, "field 'll_msgClass'", LinearLayout.class);
    target.ll_checkinSuccess = Utils.findRequiredViewAsType(source, R.id.checkin_success_ll, "field 'll_checkinSuccess'", LinearLayout.class);
    target.tv_commitTime = Utils.findRequiredViewAsType(source, R.id.commit_time, "field 'tv_commitTime'", TextView.class);
    target.tv_no_class = Utils.findRequiredViewAsType(source, R.id.tv_no_class, "field 'tv_no_class'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_location_address, "field 'tv_location_address' and method 'onClick'");
    target.tv_location_address = Utils.castView(view, R.id.tv_location_address, "field 'tv_location_address'", TextView.class);
    tvLocationAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_success_location_address = Utils.findRequiredViewAsType(source, R.id.tv_success_location_address, "field 'tv_success_location_address'", TextView.class);
    target.tv_success_location = Utils.findRequiredViewAsType(source, R.id.tv_success_location, "field 'tv_success_location'", TextView.class);
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.ll_success_location = Utils.findRequiredViewAsType(source, R.id.ll_success_location, "field 'll_success_location'", LinearLayout.class);
    // check_in_bt and iv_sign_in_record have no field in the activity, only a click binding, so
    // they are found without a cast and stored only here.
    view = Utils.findRequiredView(source, R.id.check_in_bt, "method 'onClick'");
    checkInBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign_in_record, "method 'onClick'");
    ivSignInRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call because target is cleared first. Afterwards
   * every bound field in the activity is null, so activity code that touches those views must not
   * run after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    CheckinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.timeHour = null;
    target.timeYear = null;
    target.timeWeek = null;
    target.tvAddress = null;
    target.tvClass = null;
    target.tvSubject = null;
    target.ll_subject = null;
    target.ll_class = null;
    target.ll_address = null;
    target.ll_msgClass = null;
    target.ll_checkinSuccess = null;
    target.tv_commitTime = null;
    target.tv_no_class = null;
    target.tv_location_address = null;
    target.tv_location = null;
    target.tv_success_location_address = null;
    target.tv_success_location = null;
    target.ll_location = null;
    target.ll_success_location = null;

    // Removing the listeners drops the views' references back to the activity through
    // target.onClick.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLocationAddressView.setOnClickListener(null);
    tvLocationAddressView = null;
    checkInBtView.setOnClickListener(null);
    checkInBtView = null;
    ivSignInRecordView.setOnClickListener(null);
    ivSignInRecordView = null;
  }
}
