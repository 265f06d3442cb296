/*
 * Shows the profile editing screen, whose only wired control is a back button that pops the latest
 * back stack entry.
 */
package com.lorbefen.sportsmanfriend.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.lorbefen.sportsmanfriend.OnBackPressedListener;
import com.lorbefen.sportsmanfriend.R;

public class EditProfileFragment extends Fragment implements OnBackPressedListener {
    private View view;
    private ImageButton btnBack;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        btnBack = view.findViewById(R.id.btnBack);
        addClickEventToAllViews();
        return view;
    }

    private void addClickEventToAllViews() {
        btnBack.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // Returns to the earlier screen only if this one was added with addToBackStack; on an
        // empty back stack popBackStack does nothing.
        requireActivity().getSupportFragmentManager().popBackStack();
    }
}
