package com.lorbefen.sportsmanfriend;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Static helpers for the photos added to a new event.
 */
public class PhotoHelperClass {

    /**
     * The decoded image, or null when it can't be read.
     */
    public static Bitmap getBitmapFromUri(Uri uri, Activity activity) {
        try (InputStream inputStream = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * The centred square of the bitmap, as wide as its shorter side.
     */
    public static Bitmap cropBitmapToSquare(Bitmap bitmap, Activity activity) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
    }

    public static int dpToPx(int dp, Activity activity) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }
}
