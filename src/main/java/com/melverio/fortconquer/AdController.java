/*
 * Keeps one static banner ad view for the whole app. showAdInLayout creates it, sets the layout's
 * gravity to bottom centre, adds the banner and requests an ad. showAD and hideAD switch it
 * between VISIBLE and GONE, destroyAD releases it, and restoreADview installs a given view and
 * requests again. The toggles do nothing while no banner exists.
 */
package com.melverio.fortconquer;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdController {
    public static final String AD_UNIT_ID = "a000000000000000";

    private static AdView sAdView;

    public static void showAdInLayout(final Activity pActivity, final RelativeLayout pLayout) {
        sAdView = new AdView(pActivity, AdSize.BANNER, AD_UNIT_ID);
        pLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        pLayout.addView(sAdView);
        sAdView.loadAd(new AdRequest());
    }

    public static AdView getADview() {
        return sAdView;
    }

    public static void showAD() {
        if (sAdView != null) {
            sAdView.setVisibility(View.VISIBLE);
        }
    }

    public static void hideAD() {
        if (sAdView != null) {
            sAdView.setVisibility(View.GONE);
        }
    }

    public static void destroyAD() {
        if (sAdView != null) {
            sAdView.destroy();
            // Nulling the field after destroy turns later showAD and hideAD calls into no-ops.
            sAdView = null;
        }
    }

    public static void restoreADview(final AdView pAdView) {
        if (pAdView != null) {
            sAdView = pAdView;
            sAdView.loadAd(new AdRequest());
        }
    }
}
