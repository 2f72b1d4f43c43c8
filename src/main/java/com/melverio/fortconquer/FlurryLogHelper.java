/*
 * Sends analytics events through FlurryAgent: one-parameter events with the number turned into
 * text, and a one-time install referrer event.
 */
package com.melverio.fortconquer;

import android.app.Activity;

import com.flurry.android.FlurryAgent;

import java.util.Collections;

public class FlurryLogHelper {
    public static void log(final String pEvent, final String pParam, final int pValue) {
        FlurryAgent.logEvent(pEvent, Collections.singletonMap(pParam, String.valueOf(pValue)));
    }

    public static void logInstallReferrer(final Activity pActivity) {
        if (CCPrefs.getSafeInt(pActivity, "referrer_logged") == 0) {
            FlurryAgent.logEvent("Install Referrer",
                    Collections.singletonMap("referrer", String.valueOf(pActivity.getReferrer())));
            // The flag is written only after the event, and getSafeInt reads non-zero from then
            // on, so later calls skip logging until the preferences are cleared.
            CCPrefs.setSafeInt(pActivity, "referrer_logged", 1);
        }
    }
}
