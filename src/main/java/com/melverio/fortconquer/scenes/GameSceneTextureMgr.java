/*
 * Builds the game's two 1024x1024 atlases and their regions, in an order the code depends on.
 * initUnitTextures must come before initTextures, which lists the unit atlas with the newly made
 * game atlas in mTexturesAL and loads both. Each region method must follow the creation of its
 * atlas.
 */
package com.melverio.fortconquer.scenes;

import com.melverio.fortconquer.AppContext;
import com.melverio.fortconquer.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class GameSceneTextureMgr {
    public static ArrayList<BitmapTextureAtlas> mTexturesAL;
    public static GameActivity mGameActivity;

    private static BitmapTextureAtlas sUnitTexture;
    private static BitmapTextureAtlas sGameTexture;
    private static TextureRegion sUnitRegion;
    private static TextureRegion sGameRegion;

    public static void initUnitTextures() {
        sUnitTexture = new BitmapTextureAtlas(1024, 1024);
    }

    public static void createUnitTextureRegions() {
        // Takes the top-left 64x64 of the unit atlas.
        sUnitRegion = new TextureRegion(sUnitTexture, 0, 0, 64, 64);
    }

    public static void initTextures() {
        sGameTexture = new BitmapTextureAtlas(1024, 1024);
        // Index 0 holds the unit atlas and index 1 the game atlas. Each call replaces the old list
        // with a fresh one.
        mTexturesAL = new ArrayList<BitmapTextureAtlas>(Arrays.asList(sUnitTexture, sGameTexture));
        for (BitmapTextureAtlas texture : mTexturesAL) {
            AppContext.loadTextures(texture);
        }
    }

    public static void initTextureRegions() {
        // Takes the top-left 128x128 of the game atlas.
        sGameRegion = new TextureRegion(sGameTexture, 0, 0, 128, 128);
    }
}
