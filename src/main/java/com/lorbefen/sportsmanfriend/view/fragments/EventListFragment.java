/*
 * Shows an event list screen whose three controls each act on the activity's support fragment
 * manager. The event card and the filters button each replace the content of the frameWindow
 * container with a new screen and add that step to the back stack, so a back press returns here.
 * The map button and onBackPressed instead pop the back stack, which returns to whatever screen
 * put this one on it. The views are looked up in onCreateView before the listeners are attached,
 * since each listener uses its field.
 */
package com.lorbefen.sportsmanfriend.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorbefen.sportsmanfriend.OnBackPressedListener;
import com.lorbefen.sportsmanfriend.R;

public class EventListFragment extends Fragment implements OnBackPressedListener {
    private LinearLayout btnOpenEventMap;
    private LinearLayout openEventCard;
    private ImageButton btnFilters;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_event_list, container, false);

        btnOpenEventMap = view.findViewById(R.id.btnOpenEventMap);
        openEventCard=view.findViewById(R.id.event);
        btnFilters=view.findViewById(R.id.btnFilters);
        // Must follow the three lookups, because the listeners are set on these fields, and
        // findViewById gives null for an id not in the layout.
        addClickEventToAllViews();
      return view;
    }

    private void addClickEventToAllViews(){
        btnOpenEventMap.setOnClickListener(v -> {
            // Going to the map is a back-stack pop, not a new transaction, so no second map
            // fragment is stacked.
            onBackPressed();
        });
        openEventCard.setOnClickListener(v -> {
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            AboutEventFragment myFragment = new AboutEventFragment();
            fragmentTransaction.replace(R.id.frameWindow, myFragment);
            // The null name leaves the entry unnamed; it only lets a later pop undo this replace.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        });
        btnFilters.setOnClickListener(v -> {
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            EventFiltersFragment myFragment = new EventFiltersFragment();
            fragmentTransaction.replace(R.id.frameWindow, myFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        });
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        fragmentManager.popBackStack();
    }
}
