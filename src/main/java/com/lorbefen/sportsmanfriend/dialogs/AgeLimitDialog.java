/*
 * Shows a dialog with a two-thumb range slider for an age range, keeps two labels in step with the
 * thumbs' whole-number values, and packs the chosen bounds into a Bundle tagged AgeLimitBlock.
 * onCreateDialog inflates the layout, finds the views, sets the starting range of 0 to 100, and
 * only then registers the change listener, before handing over to the superclass.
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

public class AgeLimitDialog extends BaseDialogClass {

    private TextView tv_number_from, tv_number_to;
    private RangeSlider rangeSlider;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_age_limit, null);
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
        bundle.putString("FromBlock", "AgeLimitBlock");
        List<Float> values = rangeSlider.getValues();
        // intValue truncates, so a thumb at 17.9 is stored as 17; index 0 is the first thumb and
        // index 1 the second.
        bundle.putInt("LimitFrom", values.get(0).intValue());
        bundle.putInt("LimitTo", values.get(1).intValue());
        return bundle;
    }
    private void configureRangeSlider(){
        // The labels are set by hand here as well, because setValues runs before the change
        // listener is registered.
        rangeSlider.setValues(0f, 100f);
        tv_number_from.setText(String.valueOf(0));
        tv_number_to.setText(String.valueOf(100));
    }
    @Override
    protected void addClickEventToAllViews(){
        super.addClickEventToAllViews();
        // The listener rereads both values rather than using its value argument, which holds only
        // the thumb that moved.
        rangeSlider.addOnChangeListener((slider, value, fromUser) -> {
            List<Float> values = rangeSlider.getValues();
            tv_number_from.setText(String.valueOf(values.get(0).intValue()));
            tv_number_to.setText(String.valueOf(values.get(1).intValue()));
        });

    }
}
