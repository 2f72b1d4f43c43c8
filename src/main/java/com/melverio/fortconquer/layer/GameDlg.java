/*
 * Creates a 512x512 texture atlas and loads it at once through AppContext's engine texture
 * manager.
 */
package com.melverio.fortconquer.layer;

import com.melverio.fortconquer.AppContext;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class GameDlg {
    private static BitmapTextureAtlas sTexture;

    public static void initTexture() {
        sTexture = new BitmapTextureAtlas(512, 512);
        AppContext.loadTextures(sTexture);
    }
}
