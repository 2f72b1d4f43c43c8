/*
 * A SmartScene subclass with no behaviour of its own beyond the constructor.
 */
package com.melverio.fortconquer.scenes;

import com.melverio.fortconquer.GameActivity;

public class CoinStoreScene extends SmartScene {
    public CoinStoreScene(final GameActivity pGameActivity) {
        super(pGameActivity);
    }
}
