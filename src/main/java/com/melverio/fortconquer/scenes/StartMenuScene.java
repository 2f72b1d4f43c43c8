/*
 * A start menu scene whose init creates a 1024x512 atlas, records it in the scene's list and loads
 * it at once, rather than in a separate step as LogoScene does.
 */
package com.melverio.fortconquer.scenes;

import com.melverio.fortconquer.AppContext;
import com.melverio.fortconquer.GameActivity;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class StartMenuScene extends SmartScene {
    public StartMenuScene(final GameActivity pGameActivity) {
        super(pGameActivity);
    }

    public void init() {
        final BitmapTextureAtlas texture = new BitmapTextureAtlas(1024, 512);
        mTexturesAL.add(texture);
        AppContext.loadTextures(texture);
    }
}
