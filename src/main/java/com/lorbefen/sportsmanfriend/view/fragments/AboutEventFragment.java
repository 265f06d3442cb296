/*
 * Shows an event's details with two buttons. Back pops the latest back stack entry. The map button
 * swaps a JustMapFragment into frameWindow, built from a fixed pair of coordinates, and records
 * that swap on the back stack so that back returns here.
 */
package com.lorbefen.sportsmanfriend.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorbefen.sportsmanfriend.OnBackPressedListener;
import com.lorbefen.sportsmanfriend.R;

public class AboutEventFragment extends Fragment implements OnBackPressedListener {
    private View view;
    private ImageButton btnBack;
    private ImageButton btnGoToMap;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        view = inflater.inflate(R.layout.fragment_about_event, container, false);
        btnBack = view.findViewById(R.id.btnBack);
        btnGoToMap = view.findViewById(R.id.btnGoToMap);
        addClickEventToAllViews();
        return view;
    }

    private void addClickEventToAllViews() {
        btnBack.setOnClickListener(view -> onBackPressed());
        btnGoToMap.setOnClickListener(view -> {
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // This screen always passes the same two constants, whatever event it shows.
            Fragment myFragment = new JustMapFragment(55.934473, 37.497081);
            fragmentTransaction.replace(R.id.frameWindow, myFragment);
            // Without this entry, popping the back stack while the map is shown would not bring
            // this screen back.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        });
    }

    @Override
    public void onBackPressed() {
        // Pops the latest transaction. This only returns to the earlier screen if this one was
        // added with addToBackStack; on an empty back stack nothing happens.
        requireActivity().getSupportFragmentManager().popBackStack();
    }
}
