/*
 * Holds player state: five card slots filled from the BlankCard pool, plus coin and crystal totals
 * kept statically and stored as guarded preference integers. loadPrefs must run before the change
 * methods, which add to the totals and write them back at once.
 */
package com.melverio.fortconquer.units;

import com.melverio.fortconquer.AppContext;
import com.melverio.fortconquer.CCPrefs;
import com.melverio.fortconquer.scenes.GameScene;
import com.melverio.fortconquer.stages.StageData;

public class Player {
    public static final int CARD_COUNT = 5;

    private static int sCoins;
    private static int sCrystals;

    private GameScene mGameScene;
    private StageData mStageData;
    private BlankCard[] mCards = new BlankCard[CARD_COUNT];

    public Player(final GameScene pGameScene, final StageData pStageData) {
        mGameScene = pGameScene;
        mStageData = pStageData;
    }

    public void genCards() {
        for (int i = 0; i < CARD_COUNT; i++) {
            // BlankCard.initPool must have run, or sPool is null here.
            mCards[i] = BlankCard.sPool.obtain();
        }
    }

    public static void loadPrefs() {
        sCoins = CCPrefs.getSafeInt(AppContext.getActivity(), "coins");
        sCrystals = CCPrefs.getSafeInt(AppContext.getActivity(), "crystals");
    }

    public static void changeCoins(final int pCoins) {
        // A negative amount spends: 12000 plus -2000 stores 10000 under "coins" along with its
        // check.
        sCoins += pCoins;
        CCPrefs.setSafeInt(AppContext.getActivity(), "coins", sCoins);
    }

    public static void changeCrystals(final int pCrystals) {
        sCrystals += pCrystals;
        CCPrefs.setSafeInt(AppContext.getActivity(), "crystals", sCrystals);
    }
}
