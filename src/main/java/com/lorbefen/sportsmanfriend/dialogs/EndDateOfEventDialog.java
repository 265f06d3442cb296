/*
 * Collects an end date and time from a CalendarView and a 24-hour time picker and returns both in
 * a Bundle tagged EndRegistrationBlock. The time comes straight from the picker, while the date
 * comes from the field the calendar listener fills, or from the calendar's displayed date if the
 * user never picked one.
 */
package com.lorbefen.sportsmanfriend.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.CalendarView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbefen.sportsmanfriend.BaseDialogClass;
import com.lorbefen.sportsmanfriend.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EndDateOfEventDialog extends BaseDialogClass {
    private TimePicker timePickerEnd;
    private Date calendarDate;
    private CalendarView calendarView;
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_end_date_of_event, null);
        timePickerEnd = view.findViewById(R.id.timePickerEnd);
        timePickerEnd.setIs24HourView(true);
        calendarView = view.findViewById(R.id.calendar);
        addClickEventToAllViews();
        return super.onCreateDialog(savedInstanceState);
    }
    @Override
    protected Bundle DataToTransfer() {
        Bundle bundle = new Bundle();
        bundle.putString("FromBlock", "EndRegistrationBlock");
        // Hour 0 to 23 and minute 0 to 59, read as they stand when the bundle is built.
        bundle.putInt("HourEnd", timePickerEnd.getHour());
        bundle.putInt("MinuteEnd", timePickerEnd.getMinute());

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        // The date listener fires only on a change, so a null field means the displayed date, in
        // milliseconds, is used.
        if (calendarDate == null)
            calendarDate = new Date(calendarView.getDate());
        String formattedDate = dateFormat.format(calendarDate);

        bundle.putString("DateToText", formattedDate);
        bundle.putString("DateToVariable", calendarDate.toString());
        return bundle;
    }
    @Override
    protected void addClickEventToAllViews(){
        super.addClickEventToAllViews();

        // Years are passed as an offset from 1900 and the month stays zero-based, as CalendarView
        // supplies it; the time of day is local midnight, separate from the time picker's value.
        calendarView.setOnDateChangeListener((view1, year, month, dayOfMonth) -> calendarDate = new Date(year - 1900, month, dayOfMonth));
    }
}
