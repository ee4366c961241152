// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.TimePickerView): picks a date
// with Android's DatePickerDialog (and the time of day with TimePickerDialog when the type asks
// for hours or minutes), then reports it to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder options;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    public void show() {
        Calendar calendar = Calendar.getInstance();
        // The dialog always opens on today and always asks for the day, whatever the type says;
        // seconds are never picked, unlike the library's wheels.
        DatePickerDialog dialog = new DatePickerDialog(options.context, (picker, year, month, day) -> {
            calendar.set(year, month, day, 0, 0, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            if (options.type[3] || options.type[4]) {
                style(new TimePickerDialog(options.context, (timePicker, hour, minute) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    options.listener.onTimeSelect(calendar.getTime(), timePicker);
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true));
            } else {
                options.listener.onTimeSelect(calendar.getTime(), picker);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        style(dialog);
    }

    private void style(android.app.AlertDialog dialog) {
        dialog.show();
        if (options.submitColor != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(options.submitColor);
        }
        if (options.cancelColor != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(options.cancelColor);
        }
    }
}
