/*
 * Pairs a game scene with a stage number; mTotalTimeSlot is one static counter shared by every
 * instance.
 */
package com.melverio.fortconquer.stages;

import com.melverio.fortconquer.scenes.GameScene;

public class StageData {
    public static int mTotalTimeSlot = 0;

    private GameScene mGameScene;
    private int mStage;

    public StageData(final GameScene pGameScene, final int pStage) {
        mGameScene = pGameScene;
        mStage = pStage;
    }
}
