/*
 * Runs an AndEngine game: onCreate loads saved progress, sound, billing and the discount rate,
 * then the engine callbacks build a landscape 800x480 camera and show the logo scene as the first
 * scene. When startInitThread is called, initializeGame builds every scene, texture manager, pool
 * and the player off the UI thread, then swaps the logo for the start menu on the update thread.
 * The static sBoughtCoin total, loaded from prefs and raised by each purchase, decides whether ads
 * are shown and which interval the exchange interstitial uses. Pause and resume toggle flags that
 * gate Back-key handling, and onDestroy wipes static and instance state by reflection.
 */
package com.melverio.fortconquer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.melverio.fortconquer.component.Guide;
import com.melverio.fortconquer.kits.DiscountManager;
import com.melverio.fortconquer.kits.GreedPool;
import com.melverio.fortconquer.kits.ObjectPool;
import com.melverio.fortconquer.layer.ComfirmDlg;
import com.melverio.fortconquer.layer.GameDlg;
import com.melverio.fortconquer.scenes.ArenaScene;
import com.melverio.fortconquer.scenes.CoinStoreScene;
import com.melverio.fortconquer.scenes.GameScene;
import com.melverio.fortconquer.scenes.GameSceneTextureMgr;
import com.melverio.fortconquer.scenes.LogoScene;
import com.melverio.fortconquer.scenes.ShopScene;
import com.melverio.fortconquer.scenes.SmartScene;
import com.melverio.fortconquer.scenes.StartMenuScene;
import com.melverio.fortconquer.scenes.StatusScene;
import com.melverio.fortconquer.scenes.UICommonTextureMgr;
import com.melverio.fortconquer.scenes.UnitEvolveScene;
import com.melverio.fortconquer.scenes.UnitSelectScene;
import com.melverio.fortconquer.scenes.UpgradeScene;
import com.melverio.fortconquer.sounds.SoundPlayer;
import com.melverio.fortconquer.stages.StageData;
import com.melverio.fortconquer.units.BlankCard;
import com.melverio.fortconquer.units.Mineral;
import com.melverio.fortconquer.units.Player;
import com.melverio.fortconquer.units.UnitMotion;
import com.flurry.android.FlurryAgent;
import com.google.ads.AdView;
import com.mobilehkcn.billingtest.impl.BillingService;
import com.mobilehkcn.billingtest.impl.ResponseHandler;
import com.moreexchange.MoreExchange;
import com.moreexchange.util.RateUtil;

import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Locale;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class GameActivity extends MelverioGameActivity {
    public static final String GA_ID = "UA-00000000-0";
    
    protected int TextureCount = 0;

    private LogoScene mLogoScene;

    /**
     * Parallel tables: index i means the same product in mStoreCoins, mStoreItems, mDiscountItems
     * and mIsCoins, so they must stay the same length and order.
     */
    public static final int[] mStoreCoins = { 10000, 40000, 240000, 50, 200,
            1200 };

    public static final String[] mStoreItems = { "fortconquer1",
            "fortconquer2", "fortconquer3", "fortconquer4", "fortconquer5",
            "fortconquer6" };
    /**
     * A discount product id resolves to the same index as its regular product in getIDByItemName,
     * so both credit the same amount.
     */
    public static final String[] mDiscountItems = {
        "discount_fortconquer1",
        "discount_fortconquer2",
        "discount_fortconquer3",
        "discount_fortconquer4",
        "discount_fortconquer5",
        "discount_fortconquer6" };

    public static SoundPlayer sSoundPlayer;

    /**
     * Running total of store amounts bought, persisted under "bought_coin"; any value above zero
     * turns ads off and switches the exchange interval.
     */
    public static int sBoughtCoin = 0;
    public static int sTotalCoin = 0;
    public static int sCurrentStage = 1;
    public static int sCurrentWorld = 0;
    public static SmartScene sCurrentScene = null;
    public static int mCurrentScore = 0;
    public static int[] sBestScore;

    public static boolean bHasRecord = true;
    public static StartMenuScene mStartMenuScene;
    public static GameScene mGameScene;
    public static StatusScene mStatusScene;
    public static ArenaScene    mArenaScene;

    public StageData mStageData;

    public Player mPlayer;

    public UpgradeScene mUpgradeScene;

    public UnitSelectScene mUnitSelectScene;
    public UnitEvolveScene mUnitEvolveScene;

    public ShopScene mShopScene;

    public CoinStoreScene mCoinStoreScene;

    protected BitmapTextureAtlas mFontTexture;

    /**
     * True means the product at that index credits coins and false means crystals, so indexes 0 to
     * 2 are coin packs and 3 to 5 crystal packs.
     */
    public static final boolean[] mIsCoins = { true, true, true, false, false,
            false };

    public static final int CAMERA_WIDTH = 800;
    public static final int CAMERA_HEIGHT = 480;

    protected SmoothCamera mCamera;
    
    /**
     * Starts true so the Back key is swallowed until initActivity clears it; onPause sets it again
     * and onResume clears it.
     */
    private boolean bGameTexturesUnloaded = true;
    
    /**
     * Makes the onPause and onResume work run once per pause cycle, even if the callbacks repeat.
     */
    private boolean bActivityPaused = false;

    @SuppressLint("NewApi")
	@Override
    public void onCreate(final Bundle pSavedInstanceState) {
        // Registered before super.onCreate so code reached during the base activity's setup can
        // already find this activity.
        AppContext.setActivity(this);
    	super.onCreate(pSavedInstanceState);

        // Must precede the sound and exchange setup below, which read sBoughtCoin and the sound
        // prefs.
        loadPrefs();

        sSoundPlayer = new SoundPlayer(this);
        sSoundPlayer.setSoundEnabled(CCPrefs.isSoundEnabled(this));
        sSoundPlayer.setMusicEnabled(CCPrefs.isMusicEnabled(this));

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        DataProvider.init(this);
        // Creates mBillingService; requestPurchaseItem and checkPurchaseSupportted depend on this
        // having run.
        initPurchase();

        MoreExchange.register(getApplicationContext());
        MoreExchange.setInterval(sBoughtCoin <= 0 ? 1200 : 3600);
        
        DiscountManager.getInstance().updateDiscountRate();
    }

    public void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        FlurryLogHelper.logInstallReferrer(this);
    }

    public Engine onLoadEngine() {
    	bActivityPaused = false;
        // A 800x480 camera with maximum move speeds of 1000 on both axes and a zoom change rate of
        // 1.
        this.mCamera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
                1000, 1000, 1f);
        // FillResolutionPolicy stretches the fixed 800x480 view over the whole screen;
        // initializeGame computes a vertical makeup factor for the aspect-ratio difference.
        final EngineOptions engineOptions = new EngineOptions(true,
                ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(),
                this.mCamera);
        engineOptions.setNeedsSound(true);
        engineOptions.setNeedsMusic(true);
        // Touch events are delivered on the engine update thread, so scene handlers never run
        // alongside an engine update.
        engineOptions.getTouchOptions().setRunOnUpdateThread(true);
        engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
        return new Engine(engineOptions);
    }

    public void onLoadResources() {

        mLogoScene = new LogoScene(this);
        mLogoScene.init();

    }

    /**
     * The logo scene is the engine's first scene; initializeGame later detaches it and sets up the
     * start menu.
     */
    public Scene onLoadScene() {
        mLogoScene.loadTexture();
        mLogoScene.animate();
        return this.mLogoScene;
    }
    
    private static RelativeLayout adLayout;

    /**
     * Called from the init thread, so the views are built on the UI thread; a full-screen
     * RelativeLayout is overlaid on the GL view and the ad view is kept so onResume can restore
     * it.
     */
    protected void createAds() {
        runOnUiThread(new Runnable() {
            public void run() {
                adLayout = new RelativeLayout(GameActivity.this);
                LayoutParams params = new LayoutParams(
                        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                addContentView(adLayout, params);

                AdController.showAdInLayout(GameActivity.this, adLayout);
                adView = AdController.getADview();
            }
        });
    }

    public void onLoadComplete() {

    }

    /**
     * Keeps the long scene and texture setup off the UI thread while the logo scene animates.
     */
    public void startInitThread() {
        new Thread(new Runnable() {
            public void run() {
                initializeGame();
            }
        }).start();
    }

    public SmoothCamera getCamera() {
        return mCamera;
    }

    public Engine getEngine() {
        return mEngine;
    }

    /**
     * The steps run in dependency order: scenes before StageData, StageData before the player, and
     * texture managers before unit motions.
     */
    protected void initializeGame() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        // The base ratio is 800/480; for a 1280x720 display the ratio is about 1.778, so the
        // factor is 1.778 / 1.667, about 1.067, and it is 1.0 on a 5:3 screen.
        float scaleBase = (5.0f / 3.0f);
        float scaleY = 1.0f;
        // Uses long side over short side, so the factor does not depend on orientation.
        if (dm.widthPixels > dm.heightPixels ) {
            scaleY = ((float) dm.widthPixels / dm.heightPixels);
        } else {
            scaleY = ((float) dm.heightPixels / dm.widthPixels);
        }
        
        float factor = scaleY / scaleBase;
        AppContext.setScaleYMakeup(factor);
        
        initLocale();

        GameDlg.initTexture();
        ComfirmDlg.initTexture();
        mStartMenuScene = new StartMenuScene(this);
        mUnitSelectScene = new UnitSelectScene(this);
        mUnitEvolveScene = new UnitEvolveScene(this);
        mGameScene = new GameScene(this);
        mCoinStoreScene = new CoinStoreScene(this);
        mUpgradeScene = new UpgradeScene(this);
        mShopScene = new ShopScene(this);
        mStatusScene = new StatusScene(this);
        mArenaScene = new ArenaScene(this);
        // Pools are emptied before BlankCard and Mineral create theirs, so a repeated
        // initialisation starts from fresh pools.
        ObjectPool._pools.clear();
        BlankCard.initPool();
        Mineral.initPool();
        Guide.reinit();

        // Reset before the unit and game texture managers are initialised again below.
        GameSceneTextureMgr.mTexturesAL = null;
        UICommonTextureMgr.init();
        ComfirmDlg.reinit();
        // Needs mGameScene created above, and createPlayer later needs both the scene and this
        // StageData.
        mStageData = new StageData(mGameScene, sCurrentStage);

        // Clears bGameTexturesUnloaded, which lets onKeyDown start passing Back to the current
        // scene, and centres the camera at half of 800x480.
        initActivity();
        mStartMenuScene.init();
        GameSceneTextureMgr.mGameActivity = this;
        GameSceneTextureMgr.initUnitTextures();
        GameSceneTextureMgr.createUnitTextureRegions();

        GameSceneTextureMgr.initTextures();
        GameSceneTextureMgr.initTextureRegions();
        UnitMotion.init(this);
        createPlayer();
        
        // Read again here because a purchase may have changed the total since onCreate; ads are
        // only created when nothing has been bought.
        sBoughtCoin = CCPrefs.getSafeInt(this, "bought_coin");
        if (sBoughtCoin <= 0) {
            createAds();
        }
        
        // The scene graph belongs to the update thread, so the logo teardown and start-menu setup
        // are posted there instead of running on this init thread.
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                mLogoScene.detachChildren();
                mLogoScene.unloadResource();
                mStartMenuScene.setupScene();
            }
        });
    }

    /**
     * Only Locale.KOREA (ko_KR) selects locale 1; every other locale, including Korean with
     * another country, selects 0.
     */
    public void initLocale() {
        Resources resources = this.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = configuration.locale;
        if (locale.equals(Locale.KOREA)) {
            AppContext.setLocale(1);
        } else {
            AppContext.setLocale(0);
        }
    }

    public void createPlayer() {
        mPlayer = new Player(mGameScene, mStageData);
        mPlayer.genCards();
    }

    private void initActivity() {
        this.bGameTexturesUnloaded = false;

        mCamera.setCenterDirect(400, 240);
    }

    /**
     * The next stage is one past the count of levels passed, so a fresh install with 0 passed
     * starts on stage 1.
     */
    private synchronized void loadPrefs() {
        sBoughtCoin = CCPrefs.getSafeInt(this, "bought_coin");
        bHasRecord = CCPrefs.getRecord(this);

        sCurrentStage = CCPrefs.getLevelPassed(this, 0) + 1;
        Player.loadPrefs();
    }

    /**
     * Logs four memory figures on every key press, then handles Back only when it is a key-down
     * event.
     */
    @Override
    public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
        print("Debug.getGlobalAllocSize()", Debug.getGlobalAllocSize());
        print("Debug.getGlobalFreedSize()", Debug.getGlobalFreedSize());
        print("Debug.getNativeHeapSize()", Debug.getNativeHeapSize());
        print("Debug.getNativeHeapFreeSize()", Debug.getNativeHeapFreeSize());

        if (pKeyCode == KeyEvent.KEYCODE_BACK
                && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // While textures are flagged unloaded, Back is consumed and ignored.
            if (bGameTexturesUnloaded) {
                return true;
            } else if (this.mEngine.getScene() != null) {
                // Each scene the engine shows is expected to be a SmartScene; it returns true when
                // it handled Back itself, otherwise the default activity behaviour runs.
                boolean back = ((SmartScene) this.mEngine.getScene())
                        .onKeyDown(pKeyCode, pEvent);
                if (!back) {
                    return super.onKeyDown(pKeyCode, pEvent);
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }
        return super.onKeyDown(pKeyCode, pEvent);
    }

    public void setADLeftBottom() {
        runOnUiThread(setAdLBRunnable);
    }

    /**
     * Shared by CheckAndShowAD; checks sBoughtCoin at run time, so a purchase made after posting
     * still hides the ad.
     */
    public static final Runnable showAdRunnable = new Runnable() {
        public void run() {
            if (sBoughtCoin <= 0) {
                AdController.showAD();
            } else {
                AdController.hideAD();
            }

        }
    };
    
    private static AdView adView = null;
    
    public void CheckAndShowAD() {
        runOnUiThread(showAdRunnable);
    }

    private static final Runnable hideAdRunnable = new Runnable() {
        public void run() {
            AdController.hideAD();
        }
    };

    public void CheckAndHideAD() {
        runOnUiThread(hideAdRunnable);
    }

    /**
     * Only repositions when ads are in use, since adLayout is only built by createAds when nothing
     * has been bought.
     */
    private static final Runnable setAdLBRunnable = new Runnable() {
        public void run() {
            if (sBoughtCoin <= 0) {
                adLayout.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            }
        }
    };

    private static final Runnable showMore = new Runnable() {
        public void run() {
            MoreExchange.showCatalog(AppContext.getActivity());
        }
    };
    
    private static final Runnable showMoreInterval = new Runnable() {
        public void run() {
            /* Show Interstitial. */
            MoreExchange.showInterstitial(AppContext.getActivity());
        }
    };

    /**
     * Each exchange or rate screen first stops all sounds and plays sound 0, then opens on the UI
     * thread where needed.
     */
    public void openMoreGameScreen() {
        sSoundPlayer.stopAllSounds();
        sSoundPlayer.playSound(0);
        runOnUiThread(showMore);
    }
    
    public void openMoreGameInterval() {
        sSoundPlayer.stopAllSounds();
        sSoundPlayer.playSound(0);
        runOnUiThread(showMoreInterval);
    }

    public void openRateScreen() {
        sSoundPlayer.stopAllSounds();
        sSoundPlayer.playSound(0);
        RateUtil.Rate(this);
    }

    /**
     * Nulls every static field of the class that is neither final nor primitive, after passing its
     * value to cleanInstance without recursion; a failing field is logged and the loop continues.
     */
    private void cleanStatic(Class<?> clazz) {
        if (clazz == null) {
            return;
        }
        java.lang.reflect.Field[] fields = clazz.getDeclaredFields();
        for (java.lang.reflect.Field f : fields) {
            int mod = f.getModifiers();
            if (Modifier.isStatic(mod) && (!Modifier.isFinal(mod))) {
                f.setAccessible(true);
                try {
                    if (!f.getType().isPrimitive()) {
                        cleanInstance(f.get(null), false);
                        f.set(null, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same as cleanStatic but for all non-final, non-primitive fields declared by the object's own
     * class; inherited fields are not visited because getDeclaredFields is used.
     */
    private void cleanChildren(Object obj) {
        if (obj == null) {
            return;
        }
        Class<?> clazz = obj.getClass();
        java.lang.reflect.Field[] fields = clazz.getDeclaredFields();
        for (java.lang.reflect.Field f : fields) {
            int mod = f.getModifiers();
            if (!Modifier.isFinal(mod)) {
                f.setAccessible(true);
                try {
                    if (!f.getType().isPrimitive()) {
                        cleanInstance(f.get(obj), false);
                        f.set(obj, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Releases one object by kind: a SmartScene is emptied and its textures unloaded, an entity
     * detached, an atlas cleared of sources, and lists and arrays cleaned element by element;
     * recur then nulls the object's own fields.
     */
    private final void cleanInstance(Object obj, boolean recur) {
        if (obj != null) {

            if (obj instanceof SmartScene) {
                SmartScene smartScene = (SmartScene) obj;
                smartScene.detachChildren();
                smartScene.clearChildScene();
                smartScene.clearTouchAreas();
                smartScene.clearUpdateHandlers();
                smartScene.clearEntityModifiers();
                // Texture unloading and field clearing for a scene happen only when its texture
                // list is set.
                if (smartScene.mTexturesAL != null) {
                    for (int i = 0; i < smartScene.mTexturesAL.size(); i++) {
                        smartScene.mTexturesAL.get(i)
                                .clearTextureAtlasSources();
                        this.mEngine.getTextureManager().unloadTexture(
                                smartScene.mTexturesAL.get(i));
                    }
                    cleanChildren(smartScene);
                }
            } else if (obj instanceof IEntity) {
                IEntity entity = (IEntity) obj;
                entity.detachSelf();
            } else if (obj instanceof ITextureAtlas) {
                ITextureAtlas<?> texture = (ITextureAtlas<?>) obj;
                texture.clearTextureAtlasSources();
            } else if (obj instanceof List) {
                List<?> list = (List<?>) obj;
                // Each element is cleaned without recursion before the list is emptied, so nested
                // lists are cleared but their elements' fields are not.
                for (int i = 0; i < list.size(); i++) {
                    cleanInstance(list.get(i), false);
                }
                list.clear();
            } else if (obj instanceof Object[]) {
                Object[] array = (Object[]) obj;
                for (int i = 0; i < array.length; i++) {
                    cleanInstance(array[i], false);
                    array[i] = null;
                }
            }
            if (recur) {
                cleanChildren(obj);
            }
        }
    }

    /**
     * Order matters: ads and current textures go first, then static holders, then the sound
     * player, player and this activity, and AppContext last because earlier steps still call it.
     */
    @Override
    protected void onDestroy() {
        AdController.destroyAD();
        if (SmartScene.sCurrentTexturesAL != null) {
            for (int i = 0; i < SmartScene.sCurrentTexturesAL.size(); i++) {
                AppContext.unloadTextures(SmartScene.sCurrentTexturesAL.get(i));
            }
        }
        cleanStatic(SmartScene.class);
        cleanStatic(UICommonTextureMgr.class);
        cleanStatic(GameSceneTextureMgr.class);
        cleanStatic(UnitMotion.class);
        cleanStatic(BlankCard.class);

        cleanInstance(sSoundPlayer, true);
        cleanInstance(mPlayer, true);
        // getDeclaredFields includes static fields, so this also nulls this class's non-final
        // statics such as the scenes and sSoundPlayer; primitive fields like sBoughtCoin keep
        // their values.
        cleanInstance(this, true);

        GreedPool.resetAll();
        ObjectPool._pools.clear();
        Guide.clear();
        cleanStatic(AppContext.class);
        super.onDestroy();
    }

    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    /**
     * Sounds stop on every pause; the game scene is paused only when the stage has time slots.
     */
    @Override
    protected void onPause() {
        sSoundPlayer.stopAllSounds();
        
        if (!bActivityPaused) {
        	bActivityPaused = true;
            bGameTexturesUnloaded = true;
            if (mGameScene != null && StageData.mTotalTimeSlot > 0) {
                mGameScene.onPause();
            }
        }
        
        super.onPause();
    }

    @Override
    protected void onResume() {
        // On API 14 and later the system bars are dimmed with the low-profile flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            mRenderSurfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
        super.onResume();
        
        // Runs only after onPause did its work: the ad view is restored, Back handling re-enabled
        // and the greed pools reset.
        if (bActivityPaused) {
        	bActivityPaused = false;
        	AdController.restoreADview(adView);
        	bGameTexturesUnloaded = false;
        	GreedPool.resetAll();
        }
    }

    /**
     * Converts bytes to kilobytes by integer division, so 2047 bytes prints as 1K.
     */
    private void print(String s, long size) {
        System.err.println(s + " : " + (size / 1024) + "K");
    }

    private BillingService mBillingService;

    private ApplePurchaseObserver mPurchaseObserver;

    Handler mHandler = new Handler();

    /**
     * When purchases are unsupported, the || short-circuits and the billing service is never
     * called; a false return from requestPurchase also shows the not-supported dialog.
     */
    public void requestPurchaseItem(final String pItemName, final String pPayload) {
        try {
            if (!_supportPurchase || !mBillingService.requestPurchase(pItemName, pPayload)) { // Billing not supported
                runOnUiThread(new Runnable() {
                    public void run() {
                        showDialog(DLG_BILLING_NOT_SUPPORTED_ID);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Regular ids are searched first; an unknown id returns -1, which makes storeBuyCoin do
     * nothing.
     */
    private int getIDByItemName(String productID) {
        for (int i = 0; i < GameActivity.mStoreItems.length; i++) {
            if (GameActivity.mStoreItems[i].equals(productID)) {
                return i;
            }
        }
        for (int i = 0; i < GameActivity.mDiscountItems.length; i++) {
            if (GameActivity.mDiscountItems[i].equals(productID)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The bought record is saved before crediting, and ads are hidden afterwards on the UI thread.
     */
    public void storeBuyCoin(final String pItemName, String pPayload) {
        final int index = getIDByItemName(pItemName);
        if (index >= 0) {
            saveBoughtRecord(index);
            
            int discount = 0;
            // The payload is read as a percentage bonus; null, empty or non-numeric payloads give
            // 0.
            if (pPayload != null && pPayload.length() > 0) {
                try {
                    discount = Integer.parseInt(pPayload);
                } catch (NumberFormatException e) {
                }
            }
            // During a discount window the larger of the current rate and the payload rate
            // applies.
            if (DiscountManager.getInstance().inDiscountTime()) {
                discount = Math.max(DiscountManager.getInstance().getDiscountRate(), discount);
            }

            if (GameActivity.mIsCoins[index]) {
                // Bonus uses integer maths: index 0 with a 20 percent discount gives 10000 +
                // 10000*20/100 = 12000 coins; the log records the base 10000.
                Player.changeCoins(GameActivity.mStoreCoins[index] + GameActivity.mStoreCoins[index] * discount / 100);
                if (GameActivity.sSoundPlayer != null) {
                    GameActivity.sSoundPlayer
                            .playSound(0);
                }
                FlurryLogHelper.log("Buy Coins", "Coin number", GameActivity.mStoreCoins[index]);
            } else {
                // Crystal packs follow the same formula: index 4 at 20 percent gives 200 + 40 =
                // 240 crystals.
                Player.changeCrystals(GameActivity.mStoreCoins[index] + GameActivity.mStoreCoins[index] * discount / 100);
                if (GameActivity.sSoundPlayer != null) {
                    GameActivity.sSoundPlayer
                            .playSound(0);
                }
                FlurryLogHelper.log("Buy Crystal", "Crystal number", GameActivity.mStoreCoins[index]);
            }
            runOnUiThread(new Runnable() {
                public void run() {
                    AdController.hideAD();
                }
            });
        }
    }

    /**
     * The stored total is re-read first, then increased by the base store amount for coin and
     * crystal packs alike, so buying index 3 adds 50.
     */
    public void saveBoughtRecord(int index) {
        sBoughtCoin = CCPrefs.getSafeInt(this, "bought_coin");
        sBoughtCoin += GameActivity.mStoreCoins[index];
        CCPrefs.setSafeInt(this, "bought_coin", sBoughtCoin);
        // Any purchase makes the total positive, switching the interval from 1200 to 3600.
        MoreExchange.setInterval(sBoughtCoin <= 0 ? 1200 : 3600);
    }

    private boolean _supportPurchase = false;
    
    public void setSupportPurchaseFlag(boolean support) {
    	_supportPurchase = support;
    }

    public static final int DLG_CANNOT_CONNECT_ID = 123;
    public static final int DLG_BILLING_NOT_SUPPORTED_ID = 124;

    /**
     * The observer is registered with ResponseHandler so billing responses reach it, using
     * mHandler, which is created on the main thread with the activity.
     */
    protected void initPurchase() {
        mPurchaseObserver = new ApplePurchaseObserver(this, mHandler);
        mBillingService = new BillingService();
        mBillingService.setContext(this);
        ResponseHandler.register(mPurchaseObserver);
    }

    /**
     * Stores the billing check result in the flag that requestPurchaseItem tests; until it runs,
     * the flag stays false and every request shows the not-supported dialog.
     */
    public void checkPurchaseSupportted() {
        setSupportPurchaseFlag(mBillingService.checkBillingSupported());
    }

    /**
     * Both billing dialog ids share createDialog and differ only in title and message; other ids
     * go to the base class.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
        case DLG_CANNOT_CONNECT_ID:
            dialog = createDialog(R.string.cannot_connect_title,
                    R.string.cannot_connect_message);
            break;
        case DLG_BILLING_NOT_SUPPORTED_ID:
            dialog = createDialog(R.string.billing_not_supported_title,
                    R.string.billing_not_supported_message);
            break;        	
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }

    /**
     * The dialog is not cancelable: OK just dismisses it, and "learn more" opens the help URL with
     * language and region filled in.
     */
    private Dialog createDialog(int titleId, int messageId) {
        String helpUrl = replaceLanguageAndRegion(getString(R.string.help_url));
        final Uri helpUri = Uri.parse(helpUrl);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titleId).setIcon(android.R.drawable.stat_sys_warning)
                .setMessage(messageId).setCancelable(false)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(R.string.learn_more,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        helpUri);
                                startActivity(intent);
                            }
                        });
        return builder.create();
    }

    /**
     * Replaces the language and/or country of the device into the given string.
     * The pattern "%lang%" will be replaced by the device's language code and
     * the pattern "%region%" will be replaced with the device's country code.
     * 
     * @param str
     *            the string to replace the language/country within
     * @return a string containing the local language and region codes
     */
    private String replaceLanguageAndRegion(String str) {
        // Substitute language and or region if present in string
        if (str.contains("%lang%") || str.contains("%region%")) {
            // With the en_US default locale, "%lang%" becomes "en" and "%region%" becomes "us".
            Locale locale = Locale.getDefault();
            str = str.replace("%lang%", locale.getLanguage().toLowerCase());
            str = str.replace("%region%", locale.getCountry().toLowerCase());
        }
        return str;
    }
}
