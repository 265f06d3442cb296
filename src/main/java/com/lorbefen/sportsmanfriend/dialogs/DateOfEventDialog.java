/*
 * Lets the user pick an event date on a CalendarView and returns it in a Bundle tagged DayBlock,
 * both as readable text and as a Date string. The change listener stores the picked day in
 * calendarDate, and DataToTransfer uses that field, or the calendar's displayed date if the user
 * never changed it.
 */
package com.lorbefen.sportsmanfriend.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbefen.sportsmanfriend.BaseDialogClass;
import com.lorbefen.sportsmanfriend.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateOfEventDialog extends BaseDialogClass {
    private Date calendarDate;
    private CalendarView calendarView;
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_date_of_event, null);
        calendarView = view.findViewById(R.id.calendar);
        addClickEventToAllViews();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected Bundle DataToTransfer(){
        Bundle bundle = new Bundle();
        bundle.putString("FromBlock", "DayBlock");

        // Day, full month name and year, with the month name in the device's default language.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        // The listener fires only on a change, so with no change the field is null and the
        // calendar's displayed date in milliseconds is used.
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

        calendarView.setOnDateChangeListener((view1, year, month, dayOfMonth) -> {
            Log.d("TAG", String.valueOf(year));
            // This Date constructor takes years since 1900 and a zero-based month, which matches
            // the zero-based month CalendarView passes; the time is local midnight.
            calendarDate = new Date(year - 1900, month, dayOfMonth);
        });
    }
}
