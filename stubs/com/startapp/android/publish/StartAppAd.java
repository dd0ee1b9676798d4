package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the StartApp ad service, which is not rebuilt here: it shows no ad and only logs
 * the lifecycle calls it gets.
 */
public class StartAppAd {

    private static final String TAG = "StartAppAd";

    public StartAppAd(Context context) {
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }
}
