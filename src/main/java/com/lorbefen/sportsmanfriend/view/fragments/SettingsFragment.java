/*
 * Shows a theme switch and a back button, and stores the night-mode choice as the boolean "night"
 * in the private "MODE" preferences file. onCreateView reads that flag into isNightMode, sets the
 * switch, and applies the night theme when the flag is true. Tapping the switch applies the theme
 * opposite to the flag that was read and writes the new value. Back pops the fragment back stack.
 */
package com.lorbefen.sportsmanfriend.view.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorbefen.sportsmanfriend.OnBackPressedListener;
import com.lorbefen.sportsmanfriend.R;

public class SettingsFragment extends Fragment implements OnBackPressedListener {
    private SwitchCompat switchAppTheme;
    /**
     * Read once from the preferences in onCreateView; the switch listener picks the direction of
     * the change from it.
     */
    private boolean isNightMode;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private ImageButton btnBack;

    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_settings, container, false);
        switchAppTheme=view.findViewById(R.id.switchAppTheme);
        btnBack=view.findViewById(R.id.btnBack);
        // The same name always gives the same preferences file, so this reads what the switch
        // listener wrote earlier.
        sharedPreferences=requireActivity().getSharedPreferences("MODE", Context.MODE_PRIVATE);
        // false is the default when the key was never written, so a first start leaves the switch
        // off and changes no mode.
        isNightMode=sharedPreferences.getBoolean("night", false);
        if(isNightMode){
            switchAppTheme.setChecked(true);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        addClickEventToAllViews();
        return view;
    }

    private void addClickEventToAllViews(){
        switchAppTheme.setOnClickListener(v -> {
            if(isNightMode){
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                editor=sharedPreferences.edit();
                editor.putBoolean("night",false);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                editor=sharedPreferences.edit();
                editor.putBoolean("night", true);
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the next read of "night" already sees the new value.
            editor.apply();
        });
        btnBack.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        fragmentManager.popBackStack();
    }
}
