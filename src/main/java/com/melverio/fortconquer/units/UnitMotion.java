/*
 * Keeps the game activity in a static field that init sets.
 */
package com.melverio.fortconquer.units;

import com.melverio.fortconquer.GameActivity;

public class UnitMotion {
    private static GameActivity sGameActivity;

    public static void init(final GameActivity pGameActivity) {
        sGameActivity = pGameActivity;
    }
}
