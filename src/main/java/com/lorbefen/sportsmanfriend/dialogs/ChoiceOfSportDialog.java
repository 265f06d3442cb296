/*
 * Presents radio buttons for a sport choice, makes them act as one single-choice group across
 * whatever nested containers hold them, and returns the checked button's id and name in a Bundle
 * tagged SportBlock. A recursive walk of the inflated tree finds the buttons:
 * addClickEventToAllViews collects them once to attach exclusion listeners, and DataToTransfer
 * walks again to locate the checked one.
 */
package com.lorbefen.sportsmanfriend.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbefen.sportsmanfriend.BaseDialogClass;
import com.lorbefen.sportsmanfriend.R;

import java.util.ArrayList;
import java.util.List;

public class ChoiceOfSportDialog extends BaseDialogClass {
    /**
     * Holds the first checked button DataToTransfer finds.
     */
    RadioButton selectedRadioButton;
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_choice_of_sport, null);
        addClickEventToAllViews();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected Bundle DataToTransfer(){
        Bundle bundle = new Bundle();
        bundle.putString("FromBlock", "SportBlock");

        for (RadioButton RB : findAllRadioButtons((ViewGroup) view)) {
            if (RB.isChecked()) {
                selectedRadioButton = RB;
                break;
            }
        }
        // The tag has to be id,name: "12,Name" gives Id 12 and Name "Name", and text after a
        // second comma is lost. Some button must be checked by this point.
        String[] arr = ((String) selectedRadioButton.getTag()).split(",");
        bundle.putInt("Id", Integer.parseInt(arr[0]));
        bundle.putString("Name", arr[1]);

        return bundle;
    }
    /**
     * Recurses into every nested ViewGroup, so a button inside a container within a container is
     * still collected.
     */
    private List<RadioButton> findAllRadioButtons(ViewGroup root){
        List<RadioButton> radioButtons = new ArrayList<>();

        for (int i = 0; i < root.getChildCount(); i++){
            View child = root.getChildAt(i);

            if (child instanceof RadioButton){
                radioButtons.add((RadioButton) child);
            } else if (child instanceof ViewGroup){
                radioButtons.addAll(findAllRadioButtons((ViewGroup) child));
            }
        }
        return radioButtons;
    }
    @Override
    protected void addClickEventToAllViews(){
        super.addClickEventToAllViews();

        List<RadioButton> radioButtons = findAllRadioButtons((ViewGroup) view);

        for (RadioButton element : radioButtons){
            // Only a newly checked button clears the others; the clears call back here with
            // isChecked false and stop.
            element.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked){
                    for (RadioButton _element : radioButtons)
                        if (_element != buttonView)
                            _element.setChecked(false);
                }
            });
        }
    }
}
