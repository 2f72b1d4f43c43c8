// Stand-in for the MoreExchange cross-promotion SDK: no catalogue server; each show writes one line to the Android log.
package com.moreexchange;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class MoreExchange {
    private static final String TAG = "MoreExchange";

    public static int sInterval;

    public static void register(final Context pContext) {
    }

    public static void setInterval(final int pSeconds) {
        sInterval = pSeconds;
    }

    public static void showCatalog(final Activity pActivity) {
        Log.i(TAG, "catalog on " + pActivity.getLocalClassName());
    }

    public static void showInterstitial(final Activity pActivity) {
        Log.i(TAG, "interstitial on " + pActivity.getLocalClassName());
    }
}
