/*
 * Creates one shared 512x512 atlas and loads it at once; each init replaces the stored atlas with
 * a new one.
 */
package com.melverio.fortconquer.scenes;

import com.melverio.fortconquer.AppContext;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class UICommonTextureMgr {
    private static BitmapTextureAtlas sTexture;

    public static void init() {
        sTexture = new BitmapTextureAtlas(512, 512);
        AppContext.loadTextures(sTexture);
    }
}
