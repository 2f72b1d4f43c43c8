/*
 * A SmartScene that adds nothing beyond binding the game activity.
 */
package com.melverio.fortconquer.scenes;

import com.melverio.fortconquer.GameActivity;

public class ArenaScene extends SmartScene {
    public ArenaScene(final GameActivity pGameActivity) {
        super(pGameActivity);
    }
}
