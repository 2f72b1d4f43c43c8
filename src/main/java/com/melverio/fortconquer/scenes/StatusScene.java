/*
 * A SmartScene with no members of its own besides the constructor.
 */
package com.melverio.fortconquer.scenes;

import com.melverio.fortconquer.GameActivity;

public class StatusScene extends SmartScene {
    public StatusScene(final GameActivity pGameActivity) {
        super(pGameActivity);
    }
}
