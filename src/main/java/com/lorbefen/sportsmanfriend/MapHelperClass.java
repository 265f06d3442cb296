/*
 * Wraps the osmdroid calls the map screens need: configureMap loads osmdroid's settings, picks the
 * standard OpenStreetMap tiles and sets the start view, and the other methods read or move the
 * zoom and centre through the map's controller. Zoom is handled in whole levels: getMapZoom rounds
 * the current level, and zoomIn and zoomOut step one level from that rounded value.
 */
package com.lorbefen.sportsmanfriend;

import android.app.Activity;
import android.content.Context;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/**
 * Static helpers over osmdroid's MapView shared by the map screens and the location dialog.
 */
public class MapHelperClass {

    public static void configureMap(Activity activity, MapView map, double latitude, double longitude, int zoom) {
        // osmdroid keeps its settings, such as the tile cache, in the app's preferences.
        Configuration.getInstance().load(activity, activity.getSharedPreferences("osmdroid", Context.MODE_PRIVATE));
        // The tile servers receive the app's package name as the user agent.
        Configuration.getInstance().setUserAgentValue(activity.getPackageName());
        map.setTileSource(TileSourceFactory.MAPNIK);
        map.setMultiTouchControls(true);
        setZoomOfMap(map, zoom);
        setCenterOfMap(map, latitude, longitude);
    }

    public static void zoomIn(MapView map) {
        // From a level of 15.4 this rounds to 15 and then sets 16.
        setZoomOfMap(map, getMapZoom(map) + 1);
    }

    public static void zoomOut(MapView map) {
        setZoomOfMap(map, getMapZoom(map) - 1);
    }

    public static void setCenterOfMap(MapView map, double latitude, double longitude) {
        map.getController().setCenter(new GeoPoint(latitude, longitude));
    }

    public static void setZoomOfMap(MapView map, int zoom) {
        map.getController().setZoom((double) zoom);
    }

    public static int getMapZoom(MapView map) {
        return (int) Math.round(map.getZoomLevelDouble());
    }

    public static IGeoPoint getMapCenter(MapView map) {
        return map.getMapCenter();
    }
}
