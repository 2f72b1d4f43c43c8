/*
 * Holds process-wide statics for the game: the running GameActivity, a vertical scale factor and a
 * locale code. It also loads and unloads texture atlases through that activity's engine texture
 * manager.
 */
package com.melverio.fortconquer;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class AppContext {
    private static GameActivity sActivity;
    private static float sScaleYMakeup = 1.0f;
    static int sLocale;

    public static void setActivity(final GameActivity pActivity) {
        sActivity = pActivity;
    }

    public static GameActivity getActivity() {
        return sActivity;
    }

    public static void setScaleYMakeup(final float pScaleYMakeup) {
        sScaleYMakeup = pScaleYMakeup;
    }

    public static void setLocale(final int pLocale) {
        sLocale = pLocale;
    }

    public static void loadTextures(final BitmapTextureAtlas pTexture) {
        // setActivity must have run first; with no activity stored, this line throws
        // NullPointerException.
        sActivity.getEngine().getTextureManager().loadTexture(pTexture);
    }

    public static void unloadTextures(final BitmapTextureAtlas pTexture) {
        sActivity.getEngine().getTextureManager().unloadTexture(pTexture);
    }
}
