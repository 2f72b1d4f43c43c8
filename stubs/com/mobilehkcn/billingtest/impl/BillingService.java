// Stand-in for the billing library's service: no store; billing is unsupported and nothing is sent until a test sets sSupported.
package com.mobilehkcn.billingtest.impl;

import android.content.Context;

public class BillingService {
    public static boolean sSupported = false;

    private Context mContext;

    public void setContext(final Context pContext) {
        mContext = pContext;
    }

    public boolean checkBillingSupported() {
        ResponseHandler.checkBillingSupportedResponse(sSupported);
        return sSupported;
    }

    public boolean requestPurchase(final String pItemId, final String pDeveloperPayload) {
        return sSupported;
    }
}
