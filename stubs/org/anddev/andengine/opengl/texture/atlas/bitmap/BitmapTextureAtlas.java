// Stand-in for AndEngine's BitmapTextureAtlas: no pixels; no bitmap sources are placed on it.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.graphics.Bitmap;

import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;

public class BitmapTextureAtlas implements ITextureAtlas<Bitmap> {
    public BitmapTextureAtlas(final int pWidth, final int pHeight) {
    }

    /**
     * Empty here, while AndEngine drops the atlas's sources.
     */
    public void clearTextureAtlasSources() {
    }
}
