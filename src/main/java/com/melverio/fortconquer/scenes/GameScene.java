/*
 * A SmartScene whose onPause sets the ignore-update flag, so the engine stops updating it.
 */
package com.melverio.fortconquer.scenes;

import com.melverio.fortconquer.GameActivity;

public class GameScene extends SmartScene {
    public GameScene(final GameActivity pGameActivity) {
        super(pGameActivity);
    }

    public void onPause() {
        setIgnoreUpdate(true);
    }
}
