/*
 * Owns one 512x256 texture atlas: initTexture creates and loads it, and reinit builds a region
 * spanning the whole atlas. initTexture must therefore run before reinit.
 */
package com.melverio.fortconquer.layer;

import com.melverio.fortconquer.AppContext;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ComfirmDlg {
    private static BitmapTextureAtlas sTexture;
    private static TextureRegion sRegion;

    public static void initTexture() {
        sTexture = new BitmapTextureAtlas(512, 256);
        AppContext.loadTextures(sTexture);
    }

    public static void reinit() {
        sRegion = new TextureRegion(sTexture, 0, 0, 512, 256);
    }
}
