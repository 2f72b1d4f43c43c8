/*
 * Reads and writes the private preference file "fortconquer". Sound and music default to on, the
 * record flag to off, and each world's passed level to 0. Guarded integers are stored beside a
 * "_check" key, so a value edited on its own reads back as zero.
 */
package com.melverio.fortconquer;

import android.content.Context;
import android.content.SharedPreferences;

public class CCPrefs {
    private static SharedPreferences prefs(final Context pContext) {
        return pContext.getSharedPreferences("fortconquer", Context.MODE_PRIVATE);
    }

    public static boolean isSoundEnabled(final Context pContext) {
        return prefs(pContext).getBoolean("sound", true);
    }

    public static boolean isMusicEnabled(final Context pContext) {
        return prefs(pContext).getBoolean("music", true);
    }

    public static boolean getRecord(final Context pContext) {
        return prefs(pContext).getBoolean("record", false);
    }

    public static int getLevelPassed(final Context pContext, final int pWorld) {
        return prefs(pContext).getInt("level_passed_" + pWorld, 0);
    }

    public static int getSafeInt(final Context pContext, final String pKey) {
        final SharedPreferences prefs = prefs(pContext);
        final int value = prefs.getInt(pKey, 0);
        // A key never written has value 0 and no check, so the default check(0) matches and 0 is
        // returned. If only the value changed, say from 40000 to 9, the stored check of 40000 no
        // longer equals check(9), and 0 is returned.
        return prefs.getInt(pKey + "_check", check(0)) == check(value) ? value : 0;
    }

    public static void setSafeInt(final Context pContext, final String pKey, final int pValue) {
        prefs(pContext).edit().putInt(pKey, pValue).putInt(pKey + "_check", check(pValue)).commit();
    }

    private static int check(final int pValue) {
        // The check is the String hash of the value's decimal text, so equal values always give
        // equal checks.
        return Integer.toString(pValue).hashCode();
    }
}
