// Stand-in for Google Play services' location API, which needs Google Play services on the device;
// only the members the app calls. See README.md, "Stand-ins".
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
