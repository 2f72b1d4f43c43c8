/*
 * A base pool whose obtain reuses the most recently recycled object and calls onAllocate only when
 * none is free. Every pool adds itself to the shared static _pools list when constructed, which is
 * where GreedPool.resetAll finds it.
 */
package com.melverio.fortconquer.kits;

import java.util.ArrayList;

public abstract class ObjectPool<T> {
    public static final ArrayList<ObjectPool<?>> _pools = new ArrayList<ObjectPool<?>>();

    private final ArrayList<T> mAvailable = new ArrayList<T>();

    public ObjectPool() {
        _pools.add(this);
    }

    protected abstract T onAllocate();

    public synchronized T obtain() {
        return mAvailable.isEmpty() ? onAllocate() : mAvailable.remove(mAvailable.size() - 1);
    }

    public synchronized void recycle(final T pItem) {
        mAvailable.add(pItem);
    }
}
