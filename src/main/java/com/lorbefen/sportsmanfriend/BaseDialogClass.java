package com.lorbefen.sportsmanfriend;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the block dialogs. A subclass inflates its layout into view; Apply hands
 * DataToTransfer() to the target fragment, which must be a DialogListener.
 */
public abstract class BaseDialogClass extends DialogFragment {
    protected View view;

    protected abstract Bundle DataToTransfer();

    protected void addClickEventToAllViews() {
        view.findViewById(R.id.btn_apply).setOnClickListener(v -> {
            ((DialogListener) getTargetFragment()).applyInfo(DataToTransfer());
            dismiss();
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity()).setView(view).create();
    }

    public interface DialogListener {
        void applyInfo(Bundle bundle);
    }
}
