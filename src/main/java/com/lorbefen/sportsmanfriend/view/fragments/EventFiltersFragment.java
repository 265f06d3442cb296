/*
 * Shows the event filter screen. The duration, age, gender and level blocks each open a dialog
 * with this fragment as target, and applyInfo writes the reported values into the label chosen by
 * FromBlock. Selections live only in those labels; no filter values are kept in fields. Back pops
 * this screen, and Clear rebuilds it empty.
 */
package com.lorbefen.sportsmanfriend.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorbefen.sportsmanfriend.BaseDialogClass;
import com.lorbefen.sportsmanfriend.OnBackPressedListener;
import com.lorbefen.sportsmanfriend.R;
import com.lorbefen.sportsmanfriend.dialogs.AgeLimitDialog;
import com.lorbefen.sportsmanfriend.dialogs.ChoiceOfGenderDialog;
import com.lorbefen.sportsmanfriend.dialogs.DurationDialog;
import com.lorbefen.sportsmanfriend.dialogs.RecommendedLevelDialog;

import java.util.Objects;

/**
 * Implements DialogListener so the dialogs it targets can return their results, and
 * OnBackPressedListener for the onBackPressed that the back button calls.
 */
public class EventFiltersFragment extends Fragment implements OnBackPressedListener, BaseDialogClass.DialogListener {

    private View v;
    private ImageButton btnBack;

    private ConstraintLayout durationBlock;
    private TextView durationBlockText;

    private ConstraintLayout ageBlock;
    private TextView ageBlockText;

    private ConstraintLayout genderBlock;
    private TextView genderBlockText;

    private ConstraintLayout levelBlock;
    private TextView levelBlockText;

    private TextView btnClear;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        v = inflater.inflate(R.layout.fragment_event_filters, container, false);

        btnBack = v.findViewById(R.id.btnBack);

        durationBlock = v.findViewById(R.id.durationBlock);
        durationBlockText = v.findViewById(R.id.durationBlockText);

        ageBlock = v.findViewById(R.id.ageBlock);
        ageBlockText = v.findViewById(R.id.ageBlockText);

        genderBlock = v.findViewById(R.id.genderBlock);
        genderBlockText = v.findViewById(R.id.genderBlockText);

        levelBlock = v.findViewById(R.id.levelBlock);
        levelBlockText = v.findViewById(R.id.levelBlockText);

        btnClear = v.findViewById(R.id.btnClear);

        addClickEventToAllViews();

        return v;
    }

    private void addClickEventToAllViews() {
        btnBack.setOnClickListener(view -> onBackPressed());

        durationBlock.setOnClickListener(view -> {
            DurationDialog durationDialog = new DurationDialog();
            // All four dialogs use request code 0; applyInfo tells them apart by the FromBlock
            // value, not by the code.
            durationDialog.setTargetFragment(this, 0);
            durationDialog.show(requireActivity().getSupportFragmentManager(),"durationDialog");
        });

        ageBlock.setOnClickListener(view -> {
            AgeLimitDialog ageLimitDialog = new AgeLimitDialog();
            // This is the same AgeLimitDialog the create form uses; here its result fills
            // ageBlockText through the AgeLimitBlock case.
            ageLimitDialog.setTargetFragment(this, 0);
            ageLimitDialog.show(requireActivity().getSupportFragmentManager(),"ageLimitDialog");
        });

        genderBlock.setOnClickListener(view -> {
            ChoiceOfGenderDialog choiceOfGenderDialog = new ChoiceOfGenderDialog();
            choiceOfGenderDialog.setTargetFragment(this, 0);
            choiceOfGenderDialog.show(requireActivity().getSupportFragmentManager(),"choiceOfGenderDialog");
        });

        levelBlock.setOnClickListener(view -> {
            RecommendedLevelDialog recommendedLevelDialog = new RecommendedLevelDialog();
            recommendedLevelDialog.setTargetFragment(this, 0);
            recommendedLevelDialog.show(requireActivity().getSupportFragmentManager(),"recommendedLevelDialog");
        });

        // Clear swaps in a fresh instance under this screen's own back stack entry, so every
        // shown selection resets and back does not return to the old selections.
        btnClear.setOnClickListener(view -> {
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            // popBackStack is queued before the commit below, so the old entry is removed first
            // and repeated Clear taps do not grow the back stack.
            fragmentManager.popBackStack();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment myFragment = new EventFiltersFragment();
            fragmentTransaction.replace(R.id.frameWindow, myFragment);
            // Re-adding to the back stack lets back leave the new instance the same way it would
            // have left this one.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        });
    }

    @Override
    public void onBackPressed() {
        // Pops this screen's entry; on an empty back stack nothing happens.
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Only updates labels. FromBlock picks the case, an unmatched value is ignored, and a missing
     * FromBlock makes requireNonNull throw NullPointerException.
     */
    public void applyInfo(Bundle bundle) {
        switch (Objects.requireNonNull(bundle.getString("FromBlock"))) {
            case ("DurationBlock"):
                // Duration reuses the HourStart and MinuteStart keys. %d prints them unpadded, so
                // 1 and 5 appear as 1 and 5, not 01 and 05.
                durationBlockText.setText(String.format("До %d часов %d минут", bundle.getInt("HourStart"), bundle.getInt("MinuteStart")));
                break;
            case ("LevelBlock"):
                // Floats print through Float.toString, so 1f and 3.5f show as "1.0 - 3.5".
                levelBlockText.setText(String.format("%s - %s", bundle.getFloat("LimitFrom"), bundle.getFloat("LimitTo")));
                break;
            case ("GenderBlock"):
                // Shows the gender name exactly as the dialog sent it; a missing Name gives null,
                // which leaves the label empty.
                genderBlockText.setText(bundle.getString("Name"));
                break;
            case ("AgeLimitBlock"):
                // Ages are read as ints, so 18 and 35 show as "18 - 35".
                ageBlockText.setText(String.format("%d - %d", bundle.getInt("LimitFrom"), bundle.getInt("LimitTo")));
                break;
        }
    }
}
