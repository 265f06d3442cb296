/*
 * Shows the profile screen with an edit button and a back button. Edit replaces the frameWindow
 * container with a new EditProfileFragment and adds the step to the back stack, so back returns
 * here. The back button and onBackPressed both pop the activity's fragment back stack.
 */
package com.lorbefen.sportsmanfriend.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorbefen.sportsmanfriend.OnBackPressedListener;
import com.lorbefen.sportsmanfriend.R;

public class ProfileFragment extends Fragment implements OnBackPressedListener {
    private Button btnEditProfile;
    private ImageButton btnBack;
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_profile, container, false);
        btnEditProfile=view.findViewById(R.id.btnEditProfile);
        btnBack=view.findViewById(R.id.btnBack);
        // Runs after both lookups, since each listener is set on its field.
        addClickEventToAllViews();
        return view;
    }
    private void addClickEventToAllViews(){
        btnEditProfile.setOnClickListener(v -> {
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            EditProfileFragment myFragment = new EditProfileFragment();
            fragmentTransaction.replace(R.id.frameWindow, myFragment);
            // The unnamed entry lets a pop undo this replace and show the profile again.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        });
        btnBack.setOnClickListener(v -> {
            onBackPressed();
        });
    }
    @Override
    public void onBackPressed() {
        // Pops the top entry, returning to the screen that pushed this one; with an empty back
        // stack nothing is popped.
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        fragmentManager.popBackStack();
    }
}
