/*
 * The base for the game's scenes. Each keeps its activity and its own atlas list, and ignores key
 * presses unless a subclass overrides onKeyDown. In setupScene it becomes both GameActivity's
 * current scene and the engine's scene.
 */
package com.melverio.fortconquer.scenes;

import android.view.KeyEvent;

import com.melverio.fortconquer.GameActivity;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class SmartScene extends Scene {
    public static ArrayList<BitmapTextureAtlas> sCurrentTexturesAL;

    public ArrayList<BitmapTextureAtlas> mTexturesAL = new ArrayList<BitmapTextureAtlas>();

    protected GameActivity mGameActivity;

    public SmartScene(final GameActivity pGameActivity) {
        mGameActivity = pGameActivity;
    }

    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
        return false;
    }

    public void setupScene() {
        GameActivity.sCurrentScene = this;
        // The static now refers to this scene's list itself, not a copy, so atlases added later
        // show through it.
        sCurrentTexturesAL = mTexturesAL;
        mGameActivity.getEngine().setScene(this);
    }
}
