/*
 * Shows the main map screen with zoom, my-location, event list and filter buttons, and keeps its
 * centre and zoom across view recreation through the save and restore hooks of BaseFragmentClass.
 * onCreateView first looks up every view. It then lets hasSavedState restore the map from a saved
 * bundle, or, when there is none, centres it on fixed default coordinates at zoom 15. After that
 * it requests the permissions it needs and attaches the listeners. Permission answers come back to
 * onRequestPermissionsResult, which recreates the activity on a grant. The event list and filter
 * buttons push new screens into the frameWindow container with a back-stack entry.
 */
package com.lorbefen.sportsmanfriend.view.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.lorbefen.sportsmanfriend.BaseFragmentClass;
import com.lorbefen.sportsmanfriend.MapHelperClass;
import com.lorbefen.sportsmanfriend.R;

import org.osmdroid.views.MapView;

import java.util.Arrays;

public class MapFragment extends BaseFragmentClass {

    private ImageButton btnZoomIn;
    private ImageButton btnZoomOut;
    private ImageButton btnMyLocation;
    private LinearLayout btnOpenEventList;
    private ImageButton btnFilters;

    /**
     * Made in onCreateView from the hosting activity and used only by the my-location button.
     */
    private FusedLocationProviderClient fusedLocationProviderClient;

    /**
     * Request code of the three-permission request sent by askPermissions.
     */
    private final int REQUEST_PERMISSIONS_REQUEST_CODE = 1;
    /**
     * Request code of the location request sent by the my-location button.
     */
    private final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 2;

    private MapView map = null;

    /**
     * Keys of the bundle built by getStateToSave and read back in hasSavedState; both methods must
     * use the same three keys.
     */
    private final String KEY_ZOOM_LEVEL = "zoomLevel";
    private final String KEY_CENTER_LATITUDE = "centerLatitude";
    private final String KEY_CENTER_LONGITUDE = "centerLongitude";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        btnZoomIn = view.findViewById(R.id.btn_zoomIn);
        btnZoomOut = view.findViewById(R.id.btn_zoomOut);
        btnMyLocation = view.findViewById(R.id.btnMyLocation);
        btnOpenEventList = view.findViewById(R.id.btnOpenEventList);
        btnFilters = view.findViewById(R.id.btnFilters);
        map = view.findViewById(R.id.map);

        fusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(requireActivity());
        // hasSavedState configures the map itself when a saved bundle exists, so map must already
        // be looked up. Either way configureMap runs exactly once per view.
        if(!hasSavedState())
            MapHelperClass.configureMap(requireActivity(), map, 55.934473, 37.497081, 15);
        askPermissions();
        addClickEventToAllViews();
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSIONS_REQUEST_CODE:
                // grantResults is empty when the request is interrupted. The activity is recreated
                // only when all three are granted, since a recreation asks again for any missing.
                if (grantResults.length > 0 && Arrays.stream(grantResults).allMatch(result -> result == PackageManager.PERMISSION_GRANTED)) {
                    requireActivity().recreate();
                }
                break;
            case PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION:
                // Only the first result, fine location, decides whether the activity is recreated.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requireActivity().recreate();
                }
                break;
        }
    }

    private void askPermissions(){
        // If any one of the three is missing, all three are requested together under one request
        // code.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.INTERNET)
                != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    private void addClickEventToAllViews(){
        btnZoomIn.setOnClickListener(v -> {
            MapHelperClass.zoomIn(map);
        });
        btnZoomOut.setOnClickListener(v -> {
            MapHelperClass.zoomOut(map);
        });
        btnMyLocation.setOnClickListener(v -> {
            // Asks only when neither fine nor coarse location is granted, then returns; the user
            // taps again after granting.
            if (ActivityCompat.checkSelfPermission(requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(requireActivity(),
                            Manifest.permission.ACCESS_COARSE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
                return;
            }
            fusedLocationProviderClient.getLastLocation()
                    .addOnSuccessListener(requireActivity(), location -> {
                        // A null location means none is cached, and the map is left unchanged.
                        if (location != null) {
                            MapHelperClass.setCenterOfMap(map,
                                    location.getLatitude(),
                                    location.getLongitude());
                            MapHelperClass.setZoomOfMap(map, 18);
                        }
                    });
        });
        btnOpenEventList.setOnClickListener(v -> {
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            EventListFragment myFragment = new EventListFragment();
            // replace removes this fragment's view. A later pop makes the view again through
            // onCreateView, where hasSavedState can restore the map.
            fragmentTransaction.replace(R.id.frameWindow, myFragment);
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
    protected boolean hasSavedState() {
        // A null bundle means nothing was saved, and onCreateView then applies the default centre.
        Bundle savedState = getSavedState();
        if (savedState == null)
            return false;

        // Restores centre and zoom in one configureMap call, the same call that onCreateView uses
        // for the defaults.
        MapHelperClass.configureMap(requireActivity(), map,
                savedState.getDouble(KEY_CENTER_LATITUDE),
                savedState.getDouble(KEY_CENTER_LONGITUDE),
                savedState.getInt(KEY_ZOOM_LEVEL));
        return true;
    }

    @Override
    protected Bundle getStateToSave() {
        Bundle stateToSave = new Bundle();
        // Zoom goes in as an int, matching the getInt that reads it back in hasSavedState.
        stateToSave.putInt(KEY_ZOOM_LEVEL, MapHelperClass.getMapZoom(map));
        stateToSave.putDouble(KEY_CENTER_LATITUDE, MapHelperClass.getMapCenter(map).getLatitude());
        stateToSave.putDouble(KEY_CENTER_LONGITUDE, MapHelperClass.getMapCenter(map).getLongitude());
        return stateToSave;
    }
}
