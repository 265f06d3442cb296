/*
 * Shows a 24-hour time picker and returns the chosen hour and minute in a Bundle tagged
 * DurationBlock, under the keys HourStart and MinuteStart; no listeners are added beyond the
 * superclass's.
 */
package com.lorbefen.sportsmanfriend.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbefen.sportsmanfriend.BaseDialogClass;
import com.lorbefen.sportsmanfriend.R;

public class DurationDialog extends BaseDialogClass {

    private TimePicker timePicker;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_duration, null);
        timePicker = view.findViewById(R.id.timePickerStart);
        timePicker.setIs24HourView(true);
        addClickEventToAllViews();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected Bundle DataToTransfer(){
        Bundle bundle = new Bundle();
        bundle.putString("FromBlock", "DurationBlock");
        // getHour is 0 to 23 in either display mode, so the 24-hour view changes only what the
        // user sees.
        bundle.putInt("HourStart", timePicker.getHour());
        bundle.putInt("MinuteStart", timePicker.getMinute());
        return bundle;
    }

    @Override
    protected void addClickEventToAllViews(){
        super.addClickEventToAllViews();
    }
}
