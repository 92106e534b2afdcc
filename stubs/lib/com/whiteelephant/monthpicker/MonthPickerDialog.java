// Stand-in for MonthAndYearPicker's com.whiteelephant.monthpicker.MonthPickerDialog (no registry serves it).
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * A dialog with a month wheel and a year wheel (the month wheel hidden by showYearOnly()). OK
 * reports the picked month (0-11) and year to the OnDateSetListener; Cancel reports nothing.
 * Years run from 1900 to the later of this year and the initial year.
 */
public class MonthPickerDialog extends AlertDialog {
    private static final int MIN_YEAR = 1900;

    /** Told the picked month (0 = January) and year when the user presses OK. */
    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;
    private final String[] monthNames;
    private final boolean yearOnly;

    private MonthPickerDialog(Context context, final OnDateSetListener listener, int year, int month,
                              boolean yearOnly) {
        super(context);
        this.yearOnly = yearOnly;
        this.monthNames = new DateFormatSymbols().getShortMonths();

        // This stub builds the picker from two NumberPicker wheels, one for months and one for
        // years. The library's dialog looks different: it shows a grid of months with a separate
        // list of years.
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics()));
        wheels.setPadding(padding, padding, padding, padding);

        monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(Calendar.JANUARY);
        monthPicker.setMaxValue(Calendar.DECEMBER);
        String[] shown = new String[12];
        System.arraycopy(monthNames, 0, shown, 0, 12);
        monthPicker.setDisplayedValues(shown);
        monthPicker.setValue(month);
        monthPicker.setVisibility(yearOnly ? View.GONE : View.VISIBLE);

        yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(Math.min(MIN_YEAR, year));
        yearPicker.setMaxValue(Math.max(Calendar.getInstance().get(Calendar.YEAR), year));
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setValue(year);

        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        wheelParams.leftMargin = padding / 2;
        wheelParams.rightMargin = padding / 2;
        wheels.addView(monthPicker, wheelParams);
        wheels.addView(yearPicker, new LinearLayout.LayoutParams(wheelParams));
        setView(wheels);

        NumberPicker.OnValueChangeListener retitle = (picker, oldValue, newValue) -> updateTitle();
        monthPicker.setOnValueChangedListener(retitle);
        yearPicker.setOnValueChangedListener(retitle);
        updateTitle();

        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok),
                (dialog, which) -> {
                    // Commits a year typed into the wheel's field before reading it.
                    monthPicker.clearFocus();
                    yearPicker.clearFocus();
                    if (listener != null) {
                        listener.onDateSet(monthPicker.getValue(), yearPicker.getValue());
                    }
                });
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
                (dialog, which) -> dialog.cancel());
    }

    private void updateTitle() {
        String year = String.valueOf(yearPicker.getValue());
        setTitle(yearOnly ? year : monthNames[monthPicker.getValue()] + " " + year);
    }

    /** Collects the dialog's settings; build() makes the dialog. */
    public static class Builder {
        private final Context context;
        private final OnDateSetListener listener;
        private final int year;
        private final int month;
        private boolean yearOnly;

        public Builder(Context context, OnDateSetListener listener, int year, int month) {
            if (month < Calendar.JANUARY || month > Calendar.DECEMBER) {
                throw new IllegalArgumentException("Month range should be between 0 (Calendar.JANUARY) "
                        + "and 11 (Calendar.DECEMBER)");
            }
            if (year < 1) {
                throw new IllegalArgumentException("Selected year should be > 1");
            }
            this.context = context;
            this.listener = listener;
            this.year = year;
            this.month = month;
        }

        /** Shows only the year wheel; the listener still gets the initial month. */
        public Builder showYearOnly() {
            this.yearOnly = true;
            return this;
        }

        public MonthPickerDialog build() {
            return new MonthPickerDialog(context, listener, year, month, yearOnly);
        }
    }
}
