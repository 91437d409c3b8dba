/*
 * Stand-in for the MobileCore ad service, which is not served here: it shows no ad and opens
 * nothing. Each show call logs one line under the tag "MobileCore" naming what it would show.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public class MobileCore {

    public enum LOG_TYPE { DEBUG }

    public enum AD_UNITS { INTERSTITIAL, DIRECT_TO_MARKET }

    private static final String TAG = "MobileCore";

    public static void init(Activity activity, String devHash, UserProperties userProperties,
                            LOG_TYPE logType, AD_UNITS... adUnits) {
    }

    public static void showInterstitial(Activity activity, Object listener) {
        Log.i(TAG, "interstitial for " + activity.getPackageName());
    }

    public static void directToMarket(Activity activity) {
        Log.i(TAG, "direct to market for " + activity.getPackageName());
    }
}
