/*
 * Shows a two-thumb range slider for a recommended level range, mirrors the thumbs in two labels,
 * and returns the bounds as floats in a Bundle tagged LevelBlock. onCreateDialog finds the views
 * and sets the starting range of 0 to 3 before registering the change listener, then calls the
 * superclass.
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

public class RecommendedLevelDialog extends BaseDialogClass {
    private TextView tv_number_from, tv_number_to;
    private RangeSlider rangeSlider;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_recommended_level, null);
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
        bundle.putString("FromBlock", "LevelBlock");
        List<Float> values = rangeSlider.getValues();
        // Unlike the other slider dialogs, the bounds are kept as floats, so a thumb at 1.5 is
        // sent as 1.5.
        bundle.putFloat("LimitFrom", values.get(0));
        bundle.putFloat("LimitTo", values.get(1));
        return bundle;
    }
    private void configureRangeSlider() {
        rangeSlider.setValues(0f, 3f);
        // The starting labels come from ints and read 0 and 3, while the listener writes floats,
        // so after a move they read, for example, 1.5 and 3.0.
        tv_number_from.setText(String.valueOf(0));
        tv_number_to.setText(String.valueOf(3));
    }
    @Override
    protected void addClickEventToAllViews() {
        super.addClickEventToAllViews();

        // Rereads both thumbs because the value argument holds only the thumb that moved.
        rangeSlider.addOnChangeListener((slider, value, fromUser) -> {
            List<Float> values = rangeSlider.getValues();
            tv_number_from.setText(String.valueOf(values.get(0)));
            tv_number_to.setText(String.valueOf(values.get(1)));
        });
    }
}
