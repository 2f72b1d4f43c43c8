/*
 * An object pool that also records every item it hands out. The static resetAll can then walk all
 * registered pools and return each GreedPool's outstanding items in one step, without callers
 * recycling them one by one.
 */
package com.melverio.fortconquer.kits;

import java.util.ArrayList;

public abstract class GreedPool<T> extends ObjectPool<T> {
    private final ArrayList<T> mHandedOut = new ArrayList<T>();

    @Override
    public synchronized T obtain() {
        final T item = super.obtain();
        mHandedOut.add(item);
        return item;
    }

    public static void resetAll() {
        for (ObjectPool<?> pool : _pools) {
            if (pool instanceof GreedPool) {
                ((GreedPool<?>) pool).reset();
            }
        }
    }

    private synchronized void reset() {
        for (T item : mHandedOut) {
            recycle(item);
        }
        mHandedOut.clear();
    }
}
