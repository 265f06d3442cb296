/*
 * Stores and reads boolean and string values by caller-given key in the app-private "Data"
 * SharedPreferences file, all through static methods. Each public method first calls setVars,
 * which refreshes the two shared static fields, so no setup call is needed beforehand. Setters
 * write with apply, while clearing uses commit and removes every key at once.
 */
package com.lorbefen.sportsmanfriend;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesHelperClass {
    private static SharedPreferences.Editor editor;
    private static SharedPreferences sharedPreferences;

    public static boolean getBoolVar(Context context, String varName) {
        setVars(context);
        // A key that was never stored reads as false.
        return sharedPreferences.getBoolean(varName, false);
    }

    public static void setBoolVar(Context context, String varName, boolean value) {
        setVars(context);
        editor.putBoolean(varName, value);
        editor.apply();
    }

    public static String getStringVar(Context context, String varName) {
        setVars(context);
        // A key that was never stored yields the literal "Error" rather than null.
        return sharedPreferences.getString(varName, "Error");
    }

    public static void setStringVar(Context context, String varName, String value) {
        setVars(context);
        editor.putString(varName, value);
        editor.apply();
    }

    public static void clearSharedPreferences(Context context) {
        setVars(context);
        editor = sharedPreferences.edit();
        editor.clear().commit();
    }

    private static void setVars(Context context) {
        // Every call reopens the private "Data" file and replaces both static fields with
        // a fresh editor.
        sharedPreferences = context.getSharedPreferences("Data", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }
}
