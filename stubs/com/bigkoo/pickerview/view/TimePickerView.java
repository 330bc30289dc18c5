/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view), which no registry
 * serves: one wheel per field shown by type (year, month, day, hour, minute, second), kept inside
 * the range; OK reports the date to OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          Calendar date, Calendar startDate, Calendar endDate) {
        super(context, true);
        this.listener = listener;
        this.startDate = startDate;
        this.endDate = endDate;
        this.date = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        clampToRange();
        for (int i = 0; i < FIELDS.length; i++) {
            final int field = FIELDS[i];
            NumberPicker picker = new NumberPicker(context);
            picker.setOnValueChangedListener((p, oldVal, newVal) -> {
                this.date.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                clampToRange();
                refreshWheels();
            });
            picker.setVisibility(type == null || type.length <= i || type[i] ? View.VISIBLE : View.GONE);
            pickers[i] = picker;
            wheels.addView(picker);
        }
        refreshWheels();
    }

    private void clampToRange() {
        if (startDate != null && date.before(startDate)) {
            date.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && date.after(endDate)) {
            date.setTimeInMillis(endDate.getTimeInMillis());
        }
    }

    private void refreshWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = field == Calendar.YEAR ? (startDate != null ? startDate.get(Calendar.YEAR) : 1900) : date.getActualMinimum(field) + offset;
            int max = field == Calendar.YEAR ? (endDate != null ? endDate.get(Calendar.YEAR) : 2100) : date.getActualMaximum(field) + offset;
            pickers[i].setMinValue(min);
            pickers[i].setMaxValue(max);
            pickers[i].setValue(date.get(field) + offset);
        }
    }

    /** Sets the wheels to the given date. */
    public void setDate(Calendar date) {
        // A null date throws a NullPointerException here, whereas Android-PickerView's setDate
        // treats null as the current time.
        this.date.setTimeInMillis(date.getTimeInMillis());
        clampToRange();
        refreshWheels();
    }

    @Override
    protected void returnData(View v) {
        if (listener != null) {
            listener.onTimeSelect(date.getTime(), v);
        }
    }
}
