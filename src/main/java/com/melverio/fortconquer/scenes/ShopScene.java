/*
 * A SmartScene that only passes the game activity to its base.
 */
package com.melverio.fortconquer.scenes;

import com.melverio.fortconquer.GameActivity;

public class ShopScene extends SmartScene {
    public ShopScene(final GameActivity pGameActivity) {
        super(pGameActivity);
    }
}
