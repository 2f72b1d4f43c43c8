/*
 * A SmartScene that adds nothing beyond passing on the game activity.
 */
package com.melverio.fortconquer.scenes;

import com.melverio.fortconquer.GameActivity;

public class UnitSelectScene extends SmartScene {
    public UnitSelectScene(final GameActivity pGameActivity) {
        super(pGameActivity);
    }
}
