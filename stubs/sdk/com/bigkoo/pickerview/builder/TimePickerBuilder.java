// Stand-in for Android-PickerView (no registry here serves it): collects a time picker's title,
// columns and labels and builds the TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener listener;
    public String title = "";
    /** Shown columns: year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, false, false, false};
    public int titleBgColor = Color.WHITE;
    public int titleSize = 18;
    public boolean outSideCancelable = true;
    public String[] labels = {"", "", "", "", "", ""};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        titleBgColor = color;
        return this;
    }

    /** In sp. */
    public TimePickerBuilder setTitleSize(int size) {
        titleSize = size;
        return this;
    }

    /** The picker is always shown as a dialog here. */
    public TimePickerBuilder isDialog(boolean dialog) {
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        outSideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
