/*
 * Joins the picked hour and minute as "H:m", converts it with the fragment's formatTime and writes
 * the result into the time field that TimePickerClickListener holds.
 */
package com.calrolix.businessbook.fragment.job;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    private final TimePickerClickListener outer;

    TimeSetListener(TimePickerClickListener outer) {
        this.outer = outer;
    }

    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        outer.editText.setText(outer.fragment.formatTime(hourOfDay+":"+minute));
    }
}
