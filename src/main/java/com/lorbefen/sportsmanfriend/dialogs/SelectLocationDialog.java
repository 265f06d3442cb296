/*
 * Shows a map dialog where the user pans to a spot, then packs the map center and a small PNG
 * snapshot of the layout into a Bundle. onCreateDialog inflates the layout, looks up the map and
 * buttons, and wires the listeners. In night mode it also puts a color filter on the tile overlay,
 * then hands over to the base dialog. The zoom buttons move the map directly. The my-location
 * button may first ask for location permission, and the activity is recreated once that is
 * granted.
 */
package com.lorbefen.sportsmanfriend.dialogs;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.lorbefen.sportsmanfriend.BaseDialogClass;
import com.lorbefen.sportsmanfriend.MapHelperClass;
import com.lorbefen.sportsmanfriend.R;

import java.io.ByteArrayOutputStream;

import org.osmdroid.views.MapView;

public class SelectLocationDialog extends BaseDialogClass {

    /**
     * Request code passed to requestPermissions together with both location permissions.
     */
    private final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION=2;

    private ImageButton btnZoomIn, btnZoomOut, btnMyLocation;
    /**
     * Null until onCreateDialog runs. The listeners and DataToTransfer all read it, so they work
     * only after the dialog is created.
     */
    private MapView map = null;
    private FusedLocationProviderClient fusedLocationProviderClient;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_select_location, null);
        map = view.findViewById(R.id.dialog_map);

        btnZoomIn = view.findViewById(R.id.btn_zoomIn);
        btnZoomOut = view.findViewById(R.id.btn_zoomOut);
        btnMyLocation = view.findViewById(R.id.btnMyLocation);

        // Built once per dialog creation and reused by every tap of the my-location button.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        //end of init processes

        MapHelperClass.configureMap(requireActivity(), map, 55.75222, 37.61556, 15);

        // Must follow the findViewById calls, because the listeners are set on those button
        // fields, which are null before.
        addClickEventToAllViews();

        // uiMode is masked down to its night bits, so only an explicit night flag turns on the
        // filter.
        int nightModeFlags = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            // Inversion: each color channel c becomes 255 - c, and alpha is kept.
            ColorMatrix invertMatrix = new ColorMatrix(new float[] {
                    -1, 0, 0, 0, 255,
                    0, -1, 0, 0, 255,
                    0, 0, -1, 0, 255,
                    0, 0, 0, 1, 0,
            });

            // Dark grey whose channels are all 42 (0x2A); every factor below is worked out from
            // it.
            int tintColor = Color.parseColor("#FF2A2A2A");

            // Grey weights: (255 - 42) / 255 ≈ 0.835 for each channel.
            float lr = (255.0f - Color.red(tintColor)) / 255.0f;
            float lg = (255.0f - Color.green(tintColor)) / 255.0f;
            float lb = (255.0f - Color.blue(tintColor)) / 255.0f;

            // Each color channel becomes lr*R + lg*G + lb*B. The last row forces alpha to 255, so
            // the output is always opaque.
            ColorMatrix colorMatrixGrayscale = new ColorMatrix(new float[] {
                    lr, lg, lb, 0, 0,
                    lr, lg, lb, 0, 0,
                    lr, lg, lb, 0, 0,
                    0, 0, 0, 0, 255,
            });

            // preConcat applies its argument first, so pixels are inverted and then greyed. The
            // whole chain below builds one matrix applied as invert, grey, tint, then filter.
            colorMatrixGrayscale.preConcat(invertMatrix);

            int r = Color.red(tintColor);
            int g = Color.green(tintColor);
            int b = Color.blue(tintColor);

            float dr = r / 255.0f;
            float dg = g / 255.0f;
            float db = b / 255.0f;

            // Scales each channel by 42/255 ≈ 0.165.
            ColorMatrix colorMatrixTint = new ColorMatrix(new float[] {
                    dr, 0, 0, 0, 0,
                    0, dg, 0, 0, 0,
                    0, 0, db, 0, 0,
                    0, 0, 0, 1, 0
            });

            colorMatrixTint.preConcat(colorMatrixGrayscale);

            // L ≈ 3 × 0.835 × 0.165 ≈ 0.413, so invL ≈ 0.587 and R ≈ 0.706. That gives an added
            // offset of 42 × 0.706 ≈ 29.7 per channel.
            float L = (lr * dr + lg * dg + lb * db);
            float invL = 1f - L;

            float R = 1f - 0.5f * invL;

            ColorMatrix colorMatrixFilter = new ColorMatrix(new float[] {
                    invL, 0, 0, 0, r * R,
                    0, invL, 0, 0, g * R,
                    0, 0, invL, 0, b * R,
                    0, 0, 0, 1, 0
            });

            // The four steps form one matrix, clamped only when applied. A white tile pixel ends
            // near 30 (0 after inversion, plus the offset). A black one ends near 91 (255 × 2.506
            // × 0.165 × 0.587 + 29.7). The map is therefore drawn dark and low in contrast.
            colorMatrixFilter.preConcat(colorMatrixTint);

            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrixFilter);
            map.getOverlayManager().getTilesOverlay().setColorFilter(colorFilter);
        }


        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected Bundle DataToTransfer() {
        // Both coordinates come from the map's current center at call time, so they follow any
        // panning or my-location jump.
        Bundle bundle = new Bundle();
        // Tags the kind of Bundle; the time dialog uses TimeBlock under the same key.
        bundle.putString("FromBlock", "LocationBlock");
        bundle.putDouble("latitude", MapHelperClass.getMapCenter(map).getLatitude());
        bundle.putDouble("longitude", MapHelperClass.getMapCenter(map).getLongitude());
        bundle.putByteArray("screenshot", getScreenshot());
        return bundle;
    }

    @Override
    protected void addClickEventToAllViews() {
        super.addClickEventToAllViews();
        btnZoomIn.setOnClickListener(view1 -> {
                    MapHelperClass.zoomIn(map);
                });
        btnZoomOut.setOnClickListener(view1 -> {
            MapHelperClass.zoomOut(map);
        });
        btnMyLocation.setOnClickListener(view1 -> {
            // Permission is requested only when neither fine nor coarse location is granted;
            // either one is enough to go on to the location query.
            if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                String[] permission = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                requestPermissions(permission, PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
                // Nothing more happens on this tap, so the map moves only on a later tap once
                // permission exists.
                return;
            }
            // getLastLocation may give null, for example when no fix is cached, and then the map
            // stays where it is. The listener is bound to the activity, so it is dropped when that
            // activity stops.
            fusedLocationProviderClient.getLastLocation().addOnSuccessListener(requireActivity(), location -> {
                if (location != null) {
                    MapHelperClass.setCenterOfMap(map, location.getLatitude(), location.getLongitude());
                    MapHelperClass.setZoomOfMap(map, 18);
                }
            });
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        // Only the first result is read, which belongs to fine location, the first entry
        // requested. A grant recreates the whole activity. A denial, or an empty result from a
        // cancelled request, changes nothing.
        if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
            requireActivity().recreate();
        }
    }

    /**
     * Draws the layout into a square bitmap 100 dp wide, centered on the layout's middle, and
     * returns it as PNG bytes.
     */
    private byte[] getScreenshot(){
        // Reduce bitmap resolution to decrease size.
        float scale = getResources().getDisplayMetrics().density;
        // At density 2.0 this is 200 px.
        int sizeInPx = (int)(100*scale);
        Bitmap screenshot = Bitmap.createBitmap(sizeInPx, sizeInPx, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);

        // Center the bitmap on the middle of the view
        int xOff = view.getWidth()/2;
        int yOff = view.getHeight()/2;
        // Shifts the layout so its center lands in the bitmap's center. A 1080 × 1600 layout with
        // a 200 px bitmap is drawn at (-440, -700), and everything outside the square is cut off.
        canvas.translate(-xOff + sizeInPx/2, -yOff + sizeInPx/2);
        view.draw(canvas);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the bytes.
        screenshot.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

}
