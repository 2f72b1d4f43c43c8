// Stand-in for the legacy Google ads SDK's banner: no ad network; it shows a plain placeholder.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {
    /**
     * Ignores pAdSize and pAdUnitId, unlike the SDK's AdView.
     */
    public AdView(final Activity pActivity, final AdSize pAdSize, final String pAdUnitId) {
        super(pActivity);
        setPadding(120, 20, 120, 20);
        setBackgroundColor(Color.DKGRAY);
        setTextColor(Color.WHITE);
        setText("Ad");
    }

    public void loadAd(final AdRequest pAdRequest) {
    }

    public void destroy() {
    }
}
