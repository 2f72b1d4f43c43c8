/*
 * Stores the application context of whatever context init is given in a static field.
 */
package com.melverio.fortconquer;

import android.content.Context;

public class DataProvider {
    private static Context sContext;

    public static void init(final Context pContext) {
        sContext = pContext.getApplicationContext();
    }
}
