package com.calrolix.businessbook.fragment.job;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.EditText;

import java.util.Calendar;

/**
 * Opens a 24-hour time picker, starting at the current time, for the given EditText. The picked
 * time is shown through the fragment's formatTime.
 */
class TimePickerClickListener implements View.OnClickListener {
    final EditText editText;
    final ResumeDetailFragment fragment;

    TimePickerClickListener(ResumeDetailFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    public void onClick(View v) {
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);

        // fragment.getActivity() is the fragment's context. The dialog is shown in 24-hour mode, and the field is
        // then displayed in 12-hour form.
        TimePickerDialog mTimePicker = new TimePickerDialog(fragment.getActivity(), new TimeSetListener(this), hour, minute, true);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }
}
