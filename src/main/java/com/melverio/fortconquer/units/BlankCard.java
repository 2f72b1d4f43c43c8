/*
 * A card type whose static pool makes a new BlankCard whenever none is free. initPool must run
 * before sPool is used, and each call registers another pool in _pools.
 */
package com.melverio.fortconquer.units;

import com.melverio.fortconquer.kits.ObjectPool;

public class BlankCard {
    public static ObjectPool<BlankCard> sPool;

    public static void initPool() {
        sPool = new ObjectPool<BlankCard>() {
            @Override
            protected BlankCard onAllocate() {
                return new BlankCard();
            }
        };
    }
}
