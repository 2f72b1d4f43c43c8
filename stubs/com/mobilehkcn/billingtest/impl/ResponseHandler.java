// Stand-in for the billing library's response handler: the store's two answers go to the registered observer.
package com.mobilehkcn.billingtest.impl;

public class ResponseHandler {
    private static PurchaseObserver sPurchaseObserver;

    public static synchronized void register(final PurchaseObserver pObserver) {
        sPurchaseObserver = pObserver;
    }

    public static synchronized void checkBillingSupportedResponse(final boolean pSupported) {
        if (sPurchaseObserver != null) {
            final PurchaseObserver observer = sPurchaseObserver;
            observer.post(() -> observer.onBillingSupported(pSupported));
        }
    }

    public static synchronized void purchaseResponse(final String pItemId, final String pDeveloperPayload) {
        if (sPurchaseObserver != null) {
            final PurchaseObserver observer = sPurchaseObserver;
            observer.post(() -> observer.onPurchased(pItemId, pDeveloperPayload));
        }
    }
}
