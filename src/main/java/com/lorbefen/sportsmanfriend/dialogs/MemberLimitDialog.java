/*
 * Shows a two-thumb range slider for the allowed number of members, mirrors the thumbs as whole
 * numbers in two labels, and returns the bounds in a Bundle tagged MemberLimitsBlock.
 * onCreateDialog looks up the views and sets the starting range of 2 to 50 before registering the
 * change listener, then calls the superclass.
 */
package com.lorbefen.sportsmanfriend.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.slider.RangeSlider;
import com.lorbefen.sportsmanfriend.BaseDialogClass;
import com.lorbefen.sportsmanfriend.R;

import java.util.List;

public class MemberLimitDialog extends BaseDialogClass {

    private TextView tv_number_from, tv_number_to;
    private RangeSlider rangeSlider;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_member_limit, null);
        tv_number_from = view.findViewById(R.id.tv_number_from);
        tv_number_to = view.findViewById(R.id.tv_number_to);
        rangeSlider = view.findViewById(R.id.rangeSlider);
        configureRangeSlider();

        addClickEventToAllViews();
        return super.onCreateDialog(savedInstanceState);
    }
    @Override
    protected Bundle DataToTransfer() {
        Bundle bundle = new Bundle();
        bundle.putString("FromBlock", "MemberLimitsBlock");
        List<Float> values = rangeSlider.getValues();
        // Both bounds are truncated to int, so a thumb at 9.6 is sent as 9; index 0 is the first
        // thumb.
        bundle.putInt("LimitFrom", values.get(0).intValue());
        bundle.putInt("LimitTo", values.get(1).intValue());
        return bundle;
    }
    private void configureRangeSlider(){
        // Labels are written directly because no listener is attached yet when these values are
        // set.
        rangeSlider.setValues(2f, 50f);
        tv_number_from.setText(String.valueOf(2));
        tv_number_to.setText(String.valueOf(50));
    }
    @Override
    protected void addClickEventToAllViews(){
        super.addClickEventToAllViews();

        // Reads both thumbs on every change, since the value argument carries only the one that
        // moved.
        rangeSlider.addOnChangeListener((slider, value, fromUser) -> {
            List<Float> values = rangeSlider.getValues();
            tv_number_from.setText(String.valueOf(values.get(0).intValue()));
            tv_number_to.setText(String.valueOf(values.get(1).intValue()));
        });
    }
}
