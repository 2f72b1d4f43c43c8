/*
 * Relays billing callbacks to the game activity. The billing-supported answer becomes its purchase
 * support flag, and each completed purchase goes to storeBuyCoin with its item id and developer
 * payload.
 */
package com.melverio.fortconquer;

import android.os.Handler;

import com.mobilehkcn.billingtest.impl.PurchaseObserver;

public class ApplePurchaseObserver extends PurchaseObserver {
    private final GameActivity mGameActivity;

    public ApplePurchaseObserver(final GameActivity pGameActivity, final Handler pHandler) {
        super(pGameActivity, pHandler);
        mGameActivity = pGameActivity;
    }

    @Override
    public void onBillingSupported(final boolean pSupported) {
        mGameActivity.setSupportPurchaseFlag(pSupported);
    }

    @Override
    public void onPurchased(final String pItemId, final String pDeveloperPayload) {
        mGameActivity.storeBuyCoin(pItemId, pDeveloperPayload);
    }
}
