/*
 * Hosts the app's screens. On creation it applies the stored day or night theme and sets up the
 * bottom menu so that each of its four items puts a new instance of its screen into frameWindow.
 * On a first start it shows the map screen. Screens are swapped with replace and are not added to
 * the back stack, so Back goes to the shown screen when that screen implements
 * OnBackPressedListener, and to the activity otherwise.
 */
package com.lorbefen.sportsmanfriend.view;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorbefen.sportsmanfriend.OnBackPressedListener;
import com.lorbefen.sportsmanfriend.R;
import com.lorbefen.sportsmanfriend.view.fragments.CreateEventFragment;
import com.lorbefen.sportsmanfriend.view.fragments.MapFragment;
import com.lorbefen.sportsmanfriend.view.fragments.MoreFragment;
import com.lorbefen.sportsmanfriend.view.fragments.SupportFragment;

/**
 * Launcher screen. Every screen is a fragment in frameWindow; the bottom menu swaps them.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme choice that SettingsFragment keeps in "MODE" is applied before any view is made.
        boolean isNightMode = getSharedPreferences("MODE", Context.MODE_PRIVATE).getBoolean("night", false);
        // Setting the mode before super.onCreate lets the activity start in that theme instead of
        // being recreated into it.
        AppCompatDelegate.setDefaultNightMode(isNightMode ?
                AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavigationView);
        // Every selection builds a fresh fragment, so a screen keeps its state across switches
        // only if it saves that state itself.
        bottomNavigationView.setOnItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.home:
                    loadFragment(new MapFragment());
                    return true;
                case R.id.create:
                    loadFragment(new CreateEventFragment());
                    return true;
                case R.id.chats:
                    loadFragment(new SupportFragment());
                    return true;
                case R.id.more:
                    loadFragment(new MoreFragment());
                    return true;
            }
            // An unknown item ID returns false, which leaves that item unselected.
            return false;
        });
        // After a recreation the fragment manager restores the shown screen itself.
        if (savedInstanceState == null)
            loadFragment(new MapFragment());
    }

    private void loadFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frameWindow, fragment);
        fragmentTransaction.commit();
    }

    /**
     * A screen that implements OnBackPressedListener handles the system Back itself.
     */
    @Override
    public void onBackPressed() {
        // This is the screen currently in frameWindow: the one the last replace put there, or the
        // one the fragment manager restored after a recreation.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frameWindow);
        if (fragment instanceof OnBackPressedListener)
            ((OnBackPressedListener) fragment).onBackPressed();
        else
            super.onBackPressed();
    }
}
