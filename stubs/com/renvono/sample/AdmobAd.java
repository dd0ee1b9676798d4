package com.renvono.sample;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

/**
 * Stand-in for the AdMob ad service, which is not rebuilt here: it shows no ad and only logs
 * what it was asked for.
 */
public class AdmobAd {

    private static final String TAG = "AdmobAd";

    public static void showBannerAd(Activity activity, LinearLayout adLayout, String adUnitId) {
        Log.i(TAG, "banner " + adUnitId + " asked by " + activity.getLocalClassName());
    }

    public static void showInterstitialApp(Context context, String adUnitId) {
        Log.i(TAG, "interstitial " + adUnitId);
    }
}
