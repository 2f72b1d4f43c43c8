/*
 * A logo scene that adds its own 512x512 atlas to the scene's list and loads every listed atlas.
 * animate starts the activity's init thread, and unloadResource finally unloads and forgets the
 * atlases so the list can be refilled.
 */
package com.melverio.fortconquer.scenes;

import com.melverio.fortconquer.AppContext;
import com.melverio.fortconquer.GameActivity;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class LogoScene extends SmartScene {
    public LogoScene(final GameActivity pGameActivity) {
        super(pGameActivity);
    }

    public void init() {
        // init only creates the atlas; loadTexture must follow to put it into the engine.
        mTexturesAL.add(new BitmapTextureAtlas(512, 512));
    }

    public void loadTexture() {
        for (BitmapTextureAtlas texture : mTexturesAL) {
            AppContext.loadTextures(texture);
        }
    }

    public void animate() {
        mGameActivity.startInitThread();
    }

    public void unloadResource() {
        for (BitmapTextureAtlas texture : mTexturesAL) {
            AppContext.unloadTextures(texture);
        }
        mTexturesAL.clear();
    }
}
