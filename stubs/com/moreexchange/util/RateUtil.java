// Stand-in for the MoreExchange SDK's rate helper: it opens this package's store page.
package com.moreexchange.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class RateUtil {
    public static void Rate(final Activity pActivity) {
        pActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + pActivity.getPackageName())));
    }
}
