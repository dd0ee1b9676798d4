/*
 * Wraps one SharedPreferences file as a lazily created singleton that stores and reads string
 * values by key. The first Context passed to getInstance fixes the file, and later contexts are
 * ignored. getSingletonInstance returns null until getInstance has run once.
 */
package com.renvono.sample;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    SharedPreferences sharedpreferences;
    private static PreferenceManager ourInstance = null;

    private final String MyPREFERENCES = "DailyNewsPaperPreference";

    public static PreferenceManager getInstance(Context context) {
        if(ourInstance ==null) {
            ourInstance =new PreferenceManager(context);
        }
        return ourInstance;
    }

    public static PreferenceManager getSingletonInstance() {
        return ourInstance;
    }

    private PreferenceManager(Context context) {
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
    }
    public synchronized String getValue(String tag) {
        // A missing key gives null, and callers treat that as "0".
        return sharedpreferences.getString(tag, null);
    }
    public synchronized void setValue(String tag, String value) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(tag,value);
        // commit writes to storage before returning, and its success result is ignored.
        editor.commit();
    }


}
