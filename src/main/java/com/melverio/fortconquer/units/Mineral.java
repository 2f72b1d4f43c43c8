/*
 * Minerals come from a GreedPool made in initPool, so GreedPool.resetAll returns every mineral
 * handed out back to it.
 */
package com.melverio.fortconquer.units;

import com.melverio.fortconquer.kits.GreedPool;

public class Mineral {
    private static GreedPool<Mineral> sPool;

    public static void initPool() {
        sPool = new GreedPool<Mineral>() {
            @Override
            protected Mineral onAllocate() {
                return new Mineral();
            }
        };
    }
}
