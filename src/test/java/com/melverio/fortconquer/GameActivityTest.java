/*
 * Robolectric tests that drive GameActivity through its lifecycle and check scenes, textures, the
 * ad banner, sound, billing, analytics and guarded preferences. Most tests go through start, which
 * holds the texture manager lock while the activity comes up so the logo scene can be seen. It
 * then polls until the start menu scene is set and drains the main looper.
 */
package com.melverio.fortconquer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melverio.fortconquer.kits.GreedPool;
import com.melverio.fortconquer.kits.ObjectPool;
import com.melverio.fortconquer.scenes.GameSceneTextureMgr;
import com.melverio.fortconquer.scenes.LogoScene;
import com.melverio.fortconquer.scenes.SmartScene;
import com.melverio.fortconquer.scenes.StartMenuScene;
import com.melverio.fortconquer.stages.StageData;
import com.mobilehkcn.billingtest.impl.BillingService;
import com.mobilehkcn.billingtest.impl.ResponseHandler;
import com.moreexchange.MoreExchange;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Consumer;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Reads a private field of the static sound player by reflection, so the name must match a
     * field that SoundPlayer declares, such as mSoundPool or mStreams.
     */
    private static Object sound(String pName) throws Exception {
        Field field = GameActivity.sSoundPlayer.getClass().getDeclaredField(pName);
        field.setAccessible(true);
        return field.get(GameActivity.sSoundPlayer);
    }

    private static ActivityController<GameActivity> start(Consumer<GameActivity> pWhileLoading) throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.melverio.fortconquer");
        // Only onCreate runs before the lock is taken; the remaining lifecycle steps below run
        // while it is held.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, launcher).create();
        GameActivity activity = controller.get();
        // The init thread waits at its first texture while the test holds the texture manager.
        synchronized (activity.getEngine().getTextureManager()) {
            controller.start().postCreate(null).resume().visible();
            // The callback runs before the lock is released, so it sees the activity while loading
            // is still held up.
            pWhileLoading.accept(activity);
        }
        // Polls every 10 ms and fails after 1000 tries, roughly ten seconds, if the start menu
        // scene never arrives.
        for (int i = 0; !(activity.getEngine().getScene() instanceof StartMenuScene); i++) {
            assertTrue(i < 1000);
            Thread.sleep(10);
        }
        idle();
        return controller;
    }

    private static GameActivity start() throws Exception {
        // Returns the activity instead of the controller, for tests that need no later lifecycle
        // calls.
        return start(pActivity -> { }).get();
    }

    private static GameActivity create() {
        return Robolectric.buildActivity(GameActivity.class).create().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pressBack(GameActivity pActivity) {
        pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static boolean clickPlayed() throws Exception {
        // Asks the shadowed SoundPool whether the click was ever played, not whether it is playing
        // now.
        return shadowOf((SoundPool) sound("mSoundPool")).wasResourcePlayed(R.raw.click);
    }

    @Test
    public void startGoesFromTheLogoToTheStartMenu() throws Exception {
        // Sound is turned off and world 0 is marked as level 2 passed before launch. The asserts
        // below expect stage 3 and no click, so both settings must be read at startup.
        RuntimeEnvironment.getApplication().getSharedPreferences("fortconquer", 0).edit()
                .putBoolean("sound", false).putInt("level_passed_0", 2).commit();
        GameActivity activity = start(pActivity ->
                assertTrue(pActivity.getEngine().getScene() instanceof LogoScene)).get();
        assertSame(GameActivity.mStartMenuScene, GameActivity.sCurrentScene);
        // Each ObjectPool constructor adds itself to the static _pools, so this counts the pools
        // created during loading.
        assertEquals(2, ObjectPool._pools.size());
        // Index 1 is the game atlas, which initTextures loads together with the unit atlas.
        assertTrue(activity.getEngine().getTextureManager().isTextureLoaded(GameSceneTextureMgr.mTexturesAL.get(1)));
        assertEquals(240, activity.getCamera().getCenterY(), 0);
        assertEquals(3, GameActivity.sCurrentStage);
        activity.openRateScreen();
        assertFalse(clickPlayed());
    }

    @Test
    public void backIsSwallowedWhileLoadingAndLeavesTheStartMenu() throws Exception {
        GameActivity activity = start(pActivity -> {
            // Runs while loading is held up, so back must be swallowed rather than close the
            // activity.
            pressBack(pActivity);
            assertFalse(pActivity.isFinishing());
        }).get();
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseStopsTheGameAndResumeResetsTheGreedPools() throws Exception {
        ActivityController<GameActivity> controller = start(pActivity -> { });
        // The cast throws unless index 1 is a GreedPool; the mineral obtained here is recorded as
        // handed out.
        GreedPool<?> minerals = (GreedPool<?>) ObjectPool._pools.get(1);
        Object mineral = minerals.obtain();
        GameActivity.sSoundPlayer.playSound(0);
        // The counter is non-zero only around pause, and it is set back to 0 because the static
        // outlives this test.
        StageData.mTotalTimeSlot = 1;
        controller.pause();
        StageData.mTotalTimeSlot = 0;
        // Pausing must have stopped and forgotten the stream started just above.
        assertTrue(((List<?>) sound("mStreams")).isEmpty());
        assertTrue(GameActivity.mGameScene.isIgnoreUpdate());
        pressBack(controller.get());
        assertFalse(controller.get().isFinishing());
        controller.resume();
        // Resume must have reset the greed pools: the mineral obtained last went back last, so the
        // pool returns it first.
        assertSame(mineral, minerals.obtain());
    }

    @Test
    public void destroyUnloadsTheSceneAndClearsTheStatics() throws Exception {
        ActivityController<GameActivity> controller = start(pActivity -> { });
        // The atlas is taken before destroy, because destroy nulls the static list it comes from.
        BitmapTextureAtlas atlas = SmartScene.sCurrentTexturesAL.get(0);
        controller.pause().stop().destroy();
        assertFalse(controller.get().getEngine().getTextureManager().isTextureLoaded(atlas));
        assertNull(SmartScene.sCurrentTexturesAL);
        assertNull(GameSceneTextureMgr.mGameActivity);
        assertTrue(ObjectPool._pools.isEmpty());
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void localeIsOneOnlyForKorean() {
        create().initLocale();
        assertEquals(1, AppContext.sLocale);
        // setQualifiers affects activities built afterwards, so the second create sees English for
        // the United States.
        RuntimeEnvironment.setQualifiers("en-rUS");
        create().initLocale();
        assertEquals(0, AppContext.sLocale);
    }

    @Test
    public void aPurchaseDropsTheBannerAndLengthensTheInterval() throws Exception {
        GameActivity activity = start();
        assertTrue(AdController.getADview().getParent() instanceof RelativeLayout);
        assertEquals(View.VISIBLE, AdController.getADview().getVisibility());
        assertEquals(1200, MoreExchange.sInterval);
        // A purchase stored before the next start drops the ad layout, leaving one child in the
        // content view, and triples the interval from 1200 to 3600.
        CCPrefs.setSafeInt(activity, "bought_coin", 50);
        assertEquals(1, ((ViewGroup) start().findViewById(android.R.id.content)).getChildCount());
        assertEquals(3600, MoreExchange.sInterval);
    }

    @Test
    public void bannerShowsHidesAndMovesLeft() throws Exception {
        GameActivity activity = start();
        View banner = AdController.getADview();
        activity.CheckAndHideAD();
        assertEquals(View.GONE, banner.getVisibility());
        activity.CheckAndShowAD();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // setADLeftBottom changes the gravity of the banner's parent layout, not of the banner
        // itself.
        activity.setADLeftBottom();
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, ((RelativeLayout) banner.getParent()).getGravity());
        // Setting the bought-coin static directly makes CheckAndShowAD keep the banner hidden.
        GameActivity.sBoughtCoin = 50;
        activity.CheckAndShowAD();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void moreGamesAndRateOpenTheirScreensWithAClick() throws Exception {
        GameActivity activity = create();
        activity.openMoreGameScreen();
        activity.openMoreGameInterval();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MoreExchange");
        assertEquals("catalog on GameActivity", logs.get(0).msg);
        assertEquals("interstitial on GameActivity", logs.get(1).msg);
        activity.openRateScreen();
        assertEquals(1, ((List<?>) sound("mStreams")).size());
        assertTrue(clickPlayed());
        assertEquals("market://details?id=com.melverio.fortconquer",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void analyticsSessionLogsTheReferrerOnce() {
        // The first activity starts and stops, and the second only starts. Since referrer_logged
        // is already 1, the second logs its session but no second referrer event, giving four
        // lines.
        Robolectric.buildActivity(GameActivity.class).create().start().stop();
        Robolectric.buildActivity(GameActivity.class).create().start();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FlurryAgent");
        assertEquals("start session YOUR_FLURRY_API_KEY", logs.get(0).msg);
        assertTrue(logs.get(1).msg.startsWith("Install Referrer"));
        assertEquals("end session", logs.get(2).msg);
        assertEquals(4, logs.size());
    }

    @Test
    public void purchasesStayUnsupportedAndShowTheDialog() {
        GameActivity activity = create();
        // Billing support is off by default and idle delivers that answer, so the purchase request
        // shows the not-supported dialog.
        activity.checkPurchaseSupportted();
        idle();
        activity.requestPurchaseItem("fortconquer1", "");
        assertEquals("Purchases not supported", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void purchasedItemsAddCoinsOrCrystals() throws Exception {
        // Billing support is turned on here and off again before the asserts, so a failing assert
        // cannot leave it on for other tests.
        BillingService.sSupported = true;
        GameActivity activity = start();
        activity.checkPurchaseSupportted();
        idle();
        activity.requestPurchaseItem("fortconquer1", "20");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The responses go straight to the handler; only the combined coins and crystals after all
        // three are checked below.
        ResponseHandler.purchaseResponse("fortconquer1", "20");
        ResponseHandler.purchaseResponse("discount_fortconquer4", "");
        ResponseHandler.purchaseResponse("unknown", "20");
        idle();
        BillingService.sSupported = false;
        assertEquals(12000, CCPrefs.getSafeInt(activity, "coins"));
        assertEquals(50, CCPrefs.getSafeInt(activity, "crystals"));
        assertEquals(3600, MoreExchange.sInterval);
        assertEquals(View.GONE, AdController.getADview().getVisibility());
        assertEquals("Buy Coins {Coin number=10000}", ShadowLog.getLogsForTag("FlurryAgent").get(2).msg);
    }

    @Test
    public void learnMoreOpensTheLocalisedHelpPage() {
        GameActivity activity = create();
        // The cannot-connect dialog's negative button opens a help page localised to the default
        // English and United States configuration.
        activity.showDialog(GameActivity.DLG_CANNOT_CONNECT_ID);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cannot connect", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("https://support.google.com/googleplay/?hl=en&gl=us",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void safeIntsReadBackAndEditedOnesReadZero() {
        GameActivity activity = create();
        activity.saveBoughtRecord(1);
        assertEquals(40000, CCPrefs.getSafeInt(activity, "bought_coin"));
        // Only the value changes, not bought_coin_check, so check(9) no longer matches the stored
        // check of 40000 and getSafeInt returns 0.
        activity.getSharedPreferences("fortconquer", 0).edit().putInt("bought_coin", 9).commit();
        assertEquals(0, CCPrefs.getSafeInt(activity, "bought_coin"));
    }
}
