// Stand-in for AndEngine's TextureManager: it keeps the set of loaded atlases; nothing goes to GL.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;

public class TextureManager {
    private final HashSet<ITextureAtlas<?>> mTexturesLoaded = new HashSet<ITextureAtlas<?>>();

    public synchronized void loadTexture(final ITextureAtlas<?> pTexture) {
        // Counts as loaded at once here, while AndEngine queues it until the GL thread loads it.
        mTexturesLoaded.add(pTexture);
    }

    public synchronized void unloadTexture(final ITextureAtlas<?> pTexture) {
        mTexturesLoaded.remove(pTexture);
    }

    public synchronized boolean isTextureLoaded(final ITextureAtlas<?> pTexture) {
        return mTexturesLoaded.contains(pTexture);
    }
}
