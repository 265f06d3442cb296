package com.lorbefen.sportsmanfriend.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TimePicker;

import com.lorbefen.sportsmanfriend.BaseDialogClass;
import com.lorbefen.sportsmanfriend.R;

/**
 * Picks a start and an end time on one day; the listeners below move the other picker so that end
 * stays later than start.
 */
public class TimeOfEventDialog extends BaseDialogClass {

    private TimePicker timePickerStart;
    private TimePicker timePickerEnd;
    /** Set while one listener moves the other picker, so that picker's listener leaves it be. */
    private boolean adjusting;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_time_of_event, null);

        timePickerStart = view.findViewById(R.id.timePickerStart);
        timePickerStart.setIs24HourView(true);

        timePickerEnd = view.findViewById(R.id.timePickerEnd);
        timePickerEnd.setIs24HourView(true);
        addClickEventToAllViews();

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected Bundle DataToTransfer(){
        Bundle bundle = new Bundle();
        bundle.putString("FromBlock", "TimeBlock");
        // Hours are 0–23 regardless of display mode.
        bundle.putInt("HourStart", timePickerStart.getHour());
        bundle.putInt("MinuteStart", timePickerStart.getMinute());
        bundle.putInt("HourEnd", timePickerEnd.getHour());
        bundle.putInt("MinuteEnd", timePickerEnd.getMinute());
        return bundle;
    }

    @Override
    protected void addClickEventToAllViews() {
        super.addClickEventToAllViews();
        timePickerStart.setOnTimeChangedListener((view, hourOfDay, minute) -> {
                    // Start moved to or past end: end takes start's hour, and its minute is raised
                    // to at least one past start's. Start set to 11:10 with end at 10:50 gives end
                    // 11:50; start at 10:59 gives end 11:00, and end stops at 23:59.
                    if (!adjusting && ((timePickerEnd.getHour() < hourOfDay)||((timePickerEnd.getHour() == hourOfDay) && (timePickerEnd.getMinute() <= minute)))) {
                        int end = Math.min(hourOfDay * 60 + Math.max((minute + 1), timePickerEnd.getMinute()), 23 * 60 + 59);
                        adjusting = true;
                        timePickerEnd.setHour(end / 60);
                        timePickerEnd.setMinute(end % 60);
                        adjusting = false;
                    }
                }
        );
        timePickerEnd.setOnTimeChangedListener((view, hourOfDay, minute) -> {
                    // End moved to or before start: start takes end's hour and a minute below
                    // end's. End set to 9:45 with start at 10:20 gives start 9:20; end at 10:00
                    // gives start 9:59, and start stops at 0:00.
                    if (!adjusting && ((timePickerStart.getHour() > hourOfDay)||((timePickerStart.getHour() == hourOfDay) && (timePickerStart.getMinute() >= minute)))) {
                        int start = Math.max(hourOfDay * 60 + Math.min((minute - 1), timePickerStart.getMinute()), 0);
                        adjusting = true;
                        timePickerStart.setHour(start / 60);
                        timePickerStart.setMinute(start % 60);
                        adjusting = false;
                    }
                }
        );
    }
}
