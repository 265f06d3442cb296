/*
 * Starts the app at its map screen and checks the map's start view and zoom buttons, and the
 * my-location button with and without a location permission and a last known fix. It also checks
 * the way from the event list to event details, filters and the full-screen map. Permission
 * requests are answered by hand, as the system would answer them, and the last fix is set on
 * Robolectric's location manager. A map position is compared to four decimal places and to a whole
 * zoom level.
 */
package com.lorbefen.sportsmanfriend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.lorbefen.sportsmanfriend.view.fragments.AboutEventFragment;
import com.lorbefen.sportsmanfriend.view.fragments.CreateEventFragment;
import com.lorbefen.sportsmanfriend.view.fragments.EventFiltersFragment;
import com.lorbefen.sportsmanfriend.view.fragments.EventListFragment;
import com.lorbefen.sportsmanfriend.view.fragments.JustMapFragment;
import com.lorbefen.sportsmanfriend.view.fragments.MapFragment;
import com.lorbefen.sportsmanfriend.view.fragments.MoreFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Jobs 1-5: the start, the map, the event list, the event details and the full-screen map. */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest extends AppTestBase {
    @Before
    public void startApp() {
        start();
    }

    /**
     * Returns whichever map screen is shown, since both use the same map ID.
     */
    private MapView map() {
        return activity().findViewById(R.id.map);
    }

    private void assertMapAt(double latitude, double longitude, int zoom) {
        IGeoPoint center = MapHelperClass.getMapCenter(map());
        assertEquals(latitude, center.getLatitude(), 1e-4);
        assertEquals(longitude, center.getLongitude(), 1e-4);
        assertEquals(zoom, MapHelperClass.getMapZoom(map()));
    }

    /**
     * Grants fine location, turns GPS on and makes the given point GPS's last known fix, stamped
     * with the current time.
     */
    private void setLastLocation(double latitude, double longitude) {
        shadowOf(activity().getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) activity().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Answers the next permission request as the system does, granting only the given ones. */
    private void answerPermissions(String... granted) {
        // The permissions launcher starts a system activity with this action, and its extra lists
        // the permission names asked for.
        Intent request = shadowOf(activity()).getNextStartedActivityForResult().intent;
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++)
            results[i] = Arrays.asList(granted).contains(names[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // Granting in the shadow as well makes later permission checks agree with the results sent
        // back.
        shadowOf(activity().getApplication()).grantPermissions(granted);
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Hands the answer back to the activity as the result of that launch.
        shadowOf(activity()).receiveResult(request, Activity.RESULT_OK, data);
        idle();
    }

    /**
     * On a clean start the map screen is shown and the theme is day, because no night choice is
     * stored.
     */
    @Test
    public void startShowsTheMapAndTheBottomMenuSwapsScreens() {
        assertTrue(shown() instanceof MapFragment);
        // Internet is granted at install, and new systems refuse storage: granting location must
        // not ask again at once.
        answerPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION);
        // Null means that granting location did not start another permission request.
        assertNull(shadowOf(activity()).getNextStartedActivityForResult());
        select(R.id.create);
        assertTrue(shown() instanceof CreateEventFragment);
        select(R.id.more);
        assertTrue(shown() instanceof MoreFragment);
        select(R.id.home);
        assertTrue(shown() instanceof MapFragment);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void mapOpensAtTheDefaultCentreAndZooms() {
        // 15 is the start zoom, so one zoom-in and two zoom-outs go 15, 16, 15, 14.
        assertMapAt(55.934473, 37.497081, 15);
        click(R.id.btn_zoomIn);
        assertEquals(16, MapHelperClass.getMapZoom(map()));
        click(R.id.btn_zoomOut);
        click(R.id.btn_zoomOut);
        assertEquals(14, MapHelperClass.getMapZoom(map()));
    }

    /**
     * Without a granted permission, the button asks for fine and coarse location and leaves the
     * map where it was.
     */
    @Test
    public void myLocationAsksForPermissionAndStaysWithoutAFix() {
        click(R.id.btnMyLocation);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                shadowOf(activity()).getLastRequestedPermission().requestedPermissions);
        assertMapAt(55.934473, 37.497081, 15);
    }

    /**
     * A fix centres the map on it at zoom 18, and that view is kept across a visit to the event
     * list and a switch through the menu.
     */
    @Test
    public void myLocationCentresOnTheLastFixAndTheMapComesBackThere() {
        setLastLocation(55.75, 37.61);
        click(R.id.btnMyLocation);
        assertMapAt(55.75, 37.61, 18);

        click(R.id.btnOpenEventList);
        assertTrue(shown() instanceof EventListFragment);
        activity().onBackPressed();
        idle();
        assertTrue(shown() instanceof MapFragment);
        assertMapAt(55.75, 37.61, 18);

        select(R.id.more);
        select(R.id.home);
        assertMapAt(55.75, 37.61, 18);
    }

    /**
     * Walks from the map to the list, the filters, the details and the full-screen map and back.
     * The full-screen map starts at the same default view, and its zoom and location buttons work.
     */
    @Test
    public void eventListOpensDetailsFiltersAndTheFullScreenMap() {
        click(R.id.btnOpenEventList);
        click(R.id.btnFilters);
        assertTrue(shown() instanceof EventFiltersFragment);
        activity().onBackPressed();
        idle();
        click(R.id.event);
        assertTrue(shown() instanceof AboutEventFragment);
        click(R.id.btnGoToMap);
        assertTrue(shown() instanceof JustMapFragment);
        assertMapAt(55.934473, 37.497081, 15);
        click(R.id.btn_zoomIn);
        assertEquals(16, MapHelperClass.getMapZoom(map()));
        setLastLocation(55.8, 37.5);
        click(R.id.btnMyLocation);
        assertMapAt(55.8, 37.5, 18);

        // Each back button returns one screen, and the list's map button goes to the main map
        // screen.
        click(R.id.btnBack);
        assertTrue(shown() instanceof AboutEventFragment);
        click(R.id.btnBack);
        assertTrue(shown() instanceof EventListFragment);
        click(R.id.btnOpenEventMap);
        assertTrue(shown() instanceof MapFragment);
    }

    /**
     * Granting location from the full-screen map must not leave that screen or move the map; only
     * a later press with a fix moves it.
     */
    @Test
    public void grantingLocationOnTheFullScreenMapKeepsItsPoint() {
        // Answers the map screen's start-up request first, granting only Internet, so that the
        // next request is the one from the full-screen map.
        answerPermissions(Manifest.permission.INTERNET);
        click(R.id.btnOpenEventList);
        click(R.id.event);
        click(R.id.btnGoToMap);
        click(R.id.btnMyLocation);
        answerPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        assertTrue(shown() instanceof JustMapFragment);
        assertMapAt(55.934473, 37.497081, 15);
        setLastLocation(55.8, 37.5);
        click(R.id.btnMyLocation);
        assertMapAt(55.8, 37.5, 18);
    }
}
