// Stand-in for AndEngine's IEntity: only what the game calls.
package org.anddev.andengine.entity;

public interface IEntity {
    void detachSelf();
}
