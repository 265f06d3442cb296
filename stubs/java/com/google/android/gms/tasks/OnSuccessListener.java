// Stand-in for Google Play services' OnSuccessListener. See README.md, "Stand-ins".
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
