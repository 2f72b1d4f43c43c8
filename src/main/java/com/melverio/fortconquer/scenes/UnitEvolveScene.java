/*
 * A SmartScene subclass that only stores the game activity through its base.
 */
package com.melverio.fortconquer.scenes;

import com.melverio.fortconquer.GameActivity;

public class UnitEvolveScene extends SmartScene {
    public UnitEvolveScene(final GameActivity pGameActivity) {
        super(pGameActivity);
    }
}
