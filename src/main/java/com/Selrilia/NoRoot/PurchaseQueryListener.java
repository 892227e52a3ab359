/*
 * Handles the inventory query run after billing setup: if the pro_version purchase is present and
 * its payload passes the activity's check, it sets FeatureFlags.durationLimitEnabled and stores
 * premium as true. It only ever writes true, so a query without the purchase leaves the stored
 * value unchanged.
 */
package com.Selrilia.NoRoot;

import android.content.SharedPreferences;
import android.util.Log;

import com.Selrilia.NoRoot.billing.Inventory;
import com.Selrilia.NoRoot.billing.InventoryListener;
import com.Selrilia.NoRoot.billing.Purchase;
import com.Selrilia.NoRoot.billing.PurchaseResult;

class PurchaseQueryListener implements InventoryListener {

    final MainActivity activity;

    PurchaseQueryListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(PurchaseResult result, Inventory inventory) {

        // Stops when the activity has no billing helper by the time the query returns.
        if (activity.billingHelper == null) {
            return;
        }

        if (result.isFailure()) {
            return;
        }

        // Null when the inventory holds no purchase of that SKU, which the next line treats as not
        // premium.
        Purchase purchase = inventory.getPurchase("pro_version");

        boolean isPremium = purchase != null && activity.isPremiumPayload(purchase);

        Log.v("Record", "IsPremium: " + isPremium + "   purchase:"+purchase);

        if (!isPremium) {
            return;
        }

        FeatureFlags.durationLimitEnabled = true;

        // commit is synchronous, so the preference is saved before the method returns.
        SharedPreferences.Editor editor = activity.preferences.edit();
        editor.putBoolean("premium", true);
        editor.commit();
    }
}
