// Stand-in for Android-PickerView (no registry here serves it): show() opens a dialog with the
// title, a "取消" and a "确定" button and one NumberPicker per shown column, starting at now;
// "确定" hands the picked date to the listener (hidden columns keep now's value) and closes it.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder builder;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
    }

    public void show() {
        final Calendar now = Calendar.getInstance();
        // Here the picker is always shown in a Dialog, whatever isDialog was given to the builder;
        // the library uses a Dialog only after isDialog(true) and otherwise lays the picker over
        // the activity's window.
        final Dialog dialog = new Dialog(builder.context);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(builder.context);
        titleBar.setBackgroundColor(builder.titleBgColor);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(builder.context);
        cancel.setText("取消");
        TextView title = new TextView(builder.context);
        title.setText(builder.title);
        title.setTextSize(builder.titleSize);
        title.setGravity(Gravity.CENTER);
        Button confirm = new Button(builder.context);
        confirm.setText("确定");
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm);
        root.addView(titleBar);

        LinearLayout wheelRow = new LinearLayout(builder.context);
        wheelRow.setGravity(Gravity.CENTER);
        final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(builder.context);
            // The month wheel shows 1-12 for Calendar's 0-11.
            int offset = i == 1 ? 1 : 0;
            wheel.setMinValue(i == 0 ? 1900 : i == 1 || i == 2 ? 1 : 0);
            wheel.setMaxValue(i == 0 ? 2100 : now.getActualMaximum(FIELDS[i]) + offset);
            wheel.setValue(now.get(FIELDS[i]) + offset);
            final String label = builder.labels[i];
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + label;
                }
            });
            wheels[i] = wheel;
            wheelRow.addView(wheel);
        }
        // Changing the year or month keeps the day wheel within that month's days.
        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (wheels[2] != null) {
                    wheels[2].setMaxValue(picked(now, wheels).getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            }
        };
        for (int i = 0; i < 2; i++) {
            if (wheels[i] != null) {
                wheels[i].setOnValueChangedListener(monthChanged);
            }
        }
        root.addView(wheelRow);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.listener.onTimeSelect(picked(now, wheels).getTime(), null);
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    /** now with each shown wheel's value put in; the day is kept within the picked month. */
    private static Calendar picked(Calendar now, NumberPicker[] wheels) {
        Calendar c = (Calendar) now.clone();
        int day = wheels[2] != null ? wheels[2].getValue() : now.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null && i != 2) {
                c.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }
}
