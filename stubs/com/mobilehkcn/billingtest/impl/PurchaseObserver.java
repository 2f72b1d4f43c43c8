// Stand-in for the billing library's observer: the store's answers reach the game on the given Handler.
package com.mobilehkcn.billingtest.impl;

import android.app.Activity;
import android.os.Handler;

public abstract class PurchaseObserver {
    private final Handler mHandler;

    public PurchaseObserver(final Activity pActivity, final Handler pHandler) {
        mHandler = pHandler;
    }

    public abstract void onBillingSupported(boolean pSupported);

    public abstract void onPurchased(String pItemId, String pDeveloperPayload);

    void post(final Runnable pRunnable) {
        mHandler.post(pRunnable);
    }
}
