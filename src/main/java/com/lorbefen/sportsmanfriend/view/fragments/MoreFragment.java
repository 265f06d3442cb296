/*
 * Shows a menu with settings, profile and log-out blocks. Settings and profile each replace the
 * frameWindow container with a new fragment and add the step to the back stack, so back returns to
 * this menu. Log-out clears stored preferences through SharedPreferencesHelperClass, starts the
 * sign-in activity and finishes the current one. The views are looked up before the listeners are
 * attached, since every listener is set on its field.
 */
package com.lorbefen.sportsmanfriend.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorbefen.sportsmanfriend.R;
import com.lorbefen.sportsmanfriend.SharedPreferencesHelperClass;
import com.lorbefen.sportsmanfriend.view.SingInSingUpActivity;

public class MoreFragment extends Fragment {
    private ConstraintLayout settingsBlock;
    private ConstraintLayout profileBlock;
    private ConstraintLayout logOutBlock;
    /**
     * Root view from onCreateView, kept as a field; the three block lookups read from it.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_more, container, false);
        settingsBlock=view.findViewById(R.id.settingsBlock);
        profileBlock=view.findViewById(R.id.profileBlock);
        logOutBlock=view.findViewById(R.id.logOutBlock);
        // Must come after the lookups above, or the listeners would be set on unassigned fields.
        addClickEventToAllViews();
        return view;
    }
    private void addClickEventToAllViews(){
        settingsBlock.setOnClickListener(v -> {
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            SettingsFragment myFragment = new SettingsFragment();
            fragmentTransaction.replace(R.id.frameWindow, myFragment);
            // The unnamed entry lets a back press pop this replace and show the menu again.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        });
        profileBlock.setOnClickListener(v -> {
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            ProfileFragment myFragment = new ProfileFragment();
            fragmentTransaction.replace(R.id.frameWindow, myFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        });
        logOutBlock.setOnClickListener(v -> {
            // Runs with the activity as context, before the sign-in activity is started.
            SharedPreferencesHelperClass.clearSharedPreferences(requireActivity());
            Intent intent = new Intent(requireActivity(), SingInSingUpActivity.class);
            // The current activity is finished, so back on the sign-in screen does not return to
            // the signed-in screens.
            startActivity(intent);
            requireActivity().finish();
        });
    }
}
