package com.lorbefen.sportsmanfriend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorbefen.sportsmanfriend.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Starts MainActivity, the launcher, and works its screens as a user would. */
abstract class AppTestBase {
    private ActivityController<MainActivity> controller;
    private final List<Throwable> crashes = new ArrayList<>();

    /** An exception that reaches the main thread's top ends the app, so it fails the test. */
    @Before
    public void catchCrashes() {
        Thread.currentThread().setUncaughtExceptionHandler((thread, exception) -> crashes.add(exception));
    }

    @After
    public void noCrash() {
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    /** The shown MainActivity, also after a change of night mode recreated it. */
    MainActivity activity() {
        return controller.get();
    }

    void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    void click(int id) {
        activity().findViewById(id).performClick();
        idle();
    }

    /** Taps an item of the bottom menu. */
    void select(int itemId) {
        ((BottomNavigationView) activity().findViewById(R.id.bottomNavigationView)).setSelectedItemId(itemId);
        idle();
    }

    Fragment shown() {
        return activity().getSupportFragmentManager().findFragmentById(R.id.frameWindow);
    }

    String text(int id) {
        return ((TextView) activity().findViewById(id)).getText().toString();
    }
}
