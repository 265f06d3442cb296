/*
 * Presents radio buttons for a gender choice, makes them act as one single-choice group even when
 * they sit in different nested containers, and returns the checked button's id and name in a
 * Bundle tagged GenderBlock. The buttons are found by a recursive walk of the inflated view tree:
 * addClickEventToAllViews gathers them once to wire the exclusion listeners, and DataToTransfer
 * walks the tree again to find the checked one.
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

public class ChoiceOfGenderDialog extends BaseDialogClass {
    /**
     * Set by DataToTransfer to the first checked button it meets.
     */
    RadioButton selectedRadioButton;
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_choice_of_gender, null);
        addClickEventToAllViews();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected Bundle DataToTransfer() {
        Bundle bundle = new Bundle();
        bundle.putString("FromBlock", "GenderBlock");

        for ( RadioButton RB : findAllRadioButtons((ViewGroup) view))
            if (RB.isChecked()){
                selectedRadioButton = RB;
                break;
            }
        // The tag must read id,name: a tag of "7,Name" yields Id 7 and Name "Name", and any text
        // after a second comma is dropped. A button must be checked when this runs.
        String[] arr = ((String) selectedRadioButton.getTag()).split(",");
        bundle.putInt("Id", Integer.parseInt(arr[0]));
        bundle.putString("Name", arr[1]);

        return bundle;
    }
    /**
     * Depth-first walk in child order, so buttons come back in the order they appear in the
     * layout.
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
            // Unchecking the other buttons fires their listeners with isChecked false, which do
            // nothing, so the cascade stops after one level.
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
