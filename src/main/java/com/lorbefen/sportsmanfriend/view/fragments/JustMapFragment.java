/*
 * Shows a map centred on coordinates passed to its constructor, with zoom buttons, a back button
 * and a button that moves to the device's last known location. The coordinates travel through the
 * fragment arguments. onCreateView reads them and configures the map at zoom 15 after all views
 * and the location client are set up, so the listeners attached last can use them. Tapping the
 * location button with no location permission asks for fine and coarse location and stops there; a
 * grant recreates the activity, and a later tap centres the map at zoom 18. Back pops the fragment
 * back stack.
 */
package com.lorbefen.sportsmanfriend.view.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.lorbefen.sportsmanfriend.MapHelperClass;
import com.lorbefen.sportsmanfriend.OnBackPressedListener;
import com.lorbefen.sportsmanfriend.R;

import org.osmdroid.views.MapView;

public class JustMapFragment extends Fragment implements OnBackPressedListener {
    private ImageButton btnZoomIn;
    private ImageButton btnZoomOut;
    private ImageButton btnMyLocation;
    private ImageButton btnBack;
    /**
     * Created in onCreateView from the hosting activity; only the location button reads from it.
     */
    private FusedLocationProviderClient fusedLocationProviderClient;

    private final int REQUEST_PERMISSIONS_REQUEST_CODE = 1;
    /**
     * Request code sent with the location request from the location button;
     * onRequestPermissionsResult matches on it.
     */
    private final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 2;

    private MapView map = null;

    private View view;
    private double latitude, longitude;


    /** The fragment manager makes the fragment again with this one, after a recreation. */
    public JustMapFragment() {
    }

    /**
     * Latitude and longitude in degrees. The arguments keep them across a recreation; they are
     * read once, in onCreateView, as the first map centre.
     */
    public JustMapFragment(double _latitude, double _longitude) {
       Bundle arguments = new Bundle();
       arguments.putDouble("latitude", _latitude);
       arguments.putDouble("longitude", _longitude);
       setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_just_map, container, false);
        btnZoomIn=view.findViewById(R.id.btn_zoomIn);
        btnZoomOut=view.findViewById(R.id.btn_zoomOut);
        btnMyLocation=view.findViewById(R.id.btnMyLocation);
        btnBack=view.findViewById(R.id.btnBack);
        map = view.findViewById(R.id.map);
        fusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(requireActivity());

        // requireArguments throws IllegalStateException when no arguments were ever set, so the
        // fragment has to be built first with the coordinate constructor; a missing key would give
        // 0.0.
        latitude = requireArguments().getDouble("latitude");
        longitude = requireArguments().getDouble("longitude");
        MapHelperClass.configureMap(requireActivity(), map, latitude, longitude, 15);
        addClickEventToAllViews();
        return view;
    }

    private void addClickEventToAllViews(){
        btnZoomIn.setOnClickListener(v -> {
            MapHelperClass.zoomIn(map);
        });
        btnZoomOut.setOnClickListener(v -> {
            MapHelperClass.zoomOut(map);
        });
        btnMyLocation.setOnClickListener(v -> {
            // Asks only when neither fine nor coarse location is granted, since either one is
            // enough to read the last location.
            if (ActivityCompat.checkSelfPermission(requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(requireActivity(),
                            Manifest.permission.ACCESS_COARSE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
                // Returns without waiting, because the answer arrives later in
                // onRequestPermissionsResult; the user taps again after granting.
                return;
            }
            fusedLocationProviderClient.getLastLocation()
                    .addOnSuccessListener(requireActivity(), location -> {
                        // The last location is null when the device has none cached, and the map
                        // then stays where it is.
                        if (location != null) {
                            MapHelperClass.setCenterOfMap(map,
                                    location.getLatitude(),
                                    location.getLongitude());
                            MapHelperClass.setZoomOfMap(map, 18);
                        }
                    });
        });
        btnBack.setOnClickListener(v -> {
            onBackPressed();
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requireActivity().recreate();
                }
            case PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION:
                // Only the first result, fine location, decides; a grant recreates the activity,
                // which builds this fragment again from its arguments.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requireActivity().recreate();
                }
                break;
        }
    }
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        fragmentManager.popBackStack();
    }
}
