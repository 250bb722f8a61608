// Stand-in for Android-PickerView (no registry here serves it): told the date a time picker was
// confirmed with.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
