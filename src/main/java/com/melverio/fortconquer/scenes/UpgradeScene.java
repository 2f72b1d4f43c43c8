/*
 * A SmartScene subclass whose constructor only hands the activity to SmartScene.
 */
package com.melverio.fortconquer.scenes;

import com.melverio.fortconquer.GameActivity;

public class UpgradeScene extends SmartScene {
    public UpgradeScene(final GameActivity pGameActivity) {
        super(pGameActivity);
    }
}
