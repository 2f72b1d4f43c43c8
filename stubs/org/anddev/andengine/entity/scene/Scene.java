// Stand-in for AndEngine's Scene: nothing is drawn or updated, and nothing attaches children, child scenes, touch areas, handlers or modifiers to it.
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.entity.IEntity;

public class Scene implements IEntity {
    private boolean mIgnoreUpdate;

    /**
     * Does nothing here, while AndEngine's Scene detaches all its children.
     */
    public void detachChildren() {
    }

    public void detachSelf() {
    }

    public void clearChildScene() {
    }

    public void clearTouchAreas() {
    }

    public void clearUpdateHandlers() {
    }

    public void clearEntityModifiers() {
    }

    public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
        mIgnoreUpdate = pIgnoreUpdate;
    }

    public boolean isIgnoreUpdate() {
        return mIgnoreUpdate;
    }
}
