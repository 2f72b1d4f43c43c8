/*
 * Holds entities in one static list. clear detaches each from its parent before emptying the list,
 * while reinit only forgets them and leaves them attached.
 */
package com.melverio.fortconquer.component;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;

public class Guide {
    private static final ArrayList<IEntity> sEntities = new ArrayList<IEntity>();

    public static void reinit() {
        sEntities.clear();
    }

    public static void clear() {
        for (IEntity entity : sEntities) {
            entity.detachSelf();
        }
        sEntities.clear();
    }
}
