// Stand-in for AndEngine's ITextureAtlas: only what the game calls.
package org.anddev.andengine.opengl.texture.atlas;

public interface ITextureAtlas<T> {
    void clearTextureAtlasSources();
}
