/*
 * Robolectric tests that drive the More screen through the helpers of AppTestBase. Before each
 * test, openMore opens the screen. The tests then click views by id and check which fragment
 * shown() returns, what AppCompatDelegate's default night mode is, and what lands in the "MODE"
 * and "Data" preference files. In the log-out test, the captured intent is handed to a newly built
 * sign-in activity, so the second half depends on the first. The Gson test needs no screen and
 * checks only the JSON names the models read and write.
 */
package com.lorbefen.sportsmanfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.Gson;
import com.lorbefen.sportsmanfriend.model.Event;
import com.lorbefen.sportsmanfriend.model.Order;
import com.lorbefen.sportsmanfriend.view.MainActivity;
import com.lorbefen.sportsmanfriend.view.SingInSingUpActivity;
import com.lorbefen.sportsmanfriend.view.fragments.EditProfileFragment;
import com.lorbefen.sportsmanfriend.view.fragments.MoreFragment;
import com.lorbefen.sportsmanfriend.view.fragments.ProfileFragment;
import com.lorbefen.sportsmanfriend.view.fragments.SettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 11-15 and 18: More, settings, profile, sign-in, stored values and the models. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest extends AppTestBase {
    /**
     * Runs before every test, and the night mode test also calls it again by hand to rebuild the
     * screen, so it must work when called a second time.
     */
    @Before
    public void openMore() {
        start();
        select(R.id.more);
    }

    /**
     * Reads a preference file directly through the current activity, so the checks do not depend
     * on SharedPreferencesHelperClass alone.
     */
    private SharedPreferences preferences(String name) {
        return activity().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void settingsSwitchTurnsNightModeOnAndOffAndKeepsIt() {
        click(R.id.settingsBlock);
        assertTrue(shown() instanceof SettingsFragment);
        click(R.id.switchAppTheme);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(preferences("MODE").getBoolean("night", false));

        // Forcing the mode off and rebuilding the screen checks that the stored "night" flag, not
        // the delegate's current state, turns night mode back on.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        openMore();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        click(R.id.settingsBlock);
        assertTrue(((SwitchCompat) activity().findViewById(R.id.switchAppTheme)).isChecked());
        click(R.id.switchAppTheme);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // The default of true makes this fail if the key was removed instead of being written as
        // false.
        assertFalse(preferences("MODE").getBoolean("night", true));
        click(R.id.btnBack);
        assertTrue(shown() instanceof MoreFragment);
    }

    @Test
    public void profileOpensEditingAndBackReturnsToMore() {
        click(R.id.profileBlock);
        assertTrue(shown() instanceof ProfileFragment);
        click(R.id.btnEditProfile);
        assertTrue(shown() instanceof EditProfileFragment);
        click(R.id.btnBack);
        assertTrue(shown() instanceof ProfileFragment);
        // Here the system back, not a view click, must return from the profile to More.
        activity().onBackPressed();
        idle();
        assertTrue(shown() instanceof MoreFragment);
    }

    @Test
    public void logOutClearsTheStoredDataAndSigningInStoresTheLogin() {
        // Seeds a login and a flag so that log-out has something to clear.
        SharedPreferencesHelperClass.setStringVar(activity(), "userLogin", "alice");
        SharedPreferencesHelperClass.setBoolVar(activity(), "seen", true);
        assertTrue(SharedPreferencesHelperClass.getBoolVar(activity(), "seen"));
        click(R.id.logOutBlock);
        assertTrue(activity().isFinishing());
        // After log-out, the helper answers "Error" for the login that is no longer stored.
        assertEquals("Error", SharedPreferencesHelperClass.getStringVar(activity(), "userLogin"));
        assertFalse(SharedPreferencesHelperClass.getBoolVar(activity(), "seen"));
        assertTrue(preferences("Data").getAll().isEmpty());
        // Log-out must both finish this activity and start the sign-in screen, and the captured
        // intent is reused below.
        Intent started = shadowOf(activity()).getNextStartedActivity();
        assertEquals(SingInSingUpActivity.class.getName(), started.getComponent().getClassName());

        // Building the sign-in activity from that intent starts it as it would start after
        // log-out.
        AppCompatActivity signIn = Robolectric.buildActivity(SingInSingUpActivity.class, started).setup().get();
        ((EditText) signIn.findViewById(R.id.phoneED)).setText("bob");
        ((EditText) signIn.findViewById(R.id.passwordED)).setText("secret");
        signIn.findViewById(R.id.btnSingIn).performClick();
        // Signing in writes the login into the "Data" file, stores the password through the
        // helper, and then starts MainActivity.
        assertEquals("bob", preferences("Data").getString("userLogin", null));
        assertEquals("secret", SharedPreferencesHelperClass.getStringVar(signIn, "userPassword"));
        assertEquals(MainActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gsonMapsTheSerializedNamesOfTheModels() {
        Gson gson = new Gson();
        Order order = gson.fromJson("{\"id\": 42, \"id_metaservice\": 7, \"is_global\": true}", Order.class);
        assertEquals(42, order.getId());
        // A round trip shows that the fields keep the names id_metaservice, resource_id and
        // is_public in both directions.
        assertTrue(gson.toJson(order).contains("\"id_metaservice\":7"));
        String event = gson.toJson(gson.fromJson("{\"resource_id\": 5, \"is_public\": true}", Event.class));
        // The JSON text is the assertion message, so a failure shows what was written.
        assertTrue(event, event.contains("\"resource_id\":5") && event.contains("\"is_public\":true"));
    }
}
