package com.Selrilia.NoRoot;

import android.util.Log;

import com.Selrilia.NoRoot.billing.BillingSetupFinishedListener;
import com.Selrilia.NoRoot.billing.PurchaseResult;

class BillingSetupListener implements BillingSetupFinishedListener {

    final MainActivity activity;

    BillingSetupListener(MainActivity activity){

        this.activity = activity;
    }

    @Override
    public void onIabSetupFinished(PurchaseResult result) {

        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            Log.d("MainActivity", "In-app Billing setup failed: " + result);
        } else {
            // Hooray, IAB is fully set up. Now, let's get an inventory of stuff we own.
            activity.billingHelper.queryInventoryAsync(activity.purchaseCallback);
            Log.d("MainActivity", "In-app Billing is set up OK");
        }
    }
}
