// Stand-in for the Flurry analytics SDK: no analytics server; each call writes one line to the Android log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    /**
     * Ignores pContext, which the real SDK needs to start a session.
     */
    public static void onStartSession(final Context pContext, final String pApiKey) {
        Log.i(TAG, "start session " + pApiKey);
    }

    public static void onEndSession(final Context pContext) {
        Log.i(TAG, "end session");
    }

    public static void logEvent(final String pEvent, final Map<String, String> pParameters) {
        Log.i(TAG, pEvent + " " + pParameters);
    }
}
