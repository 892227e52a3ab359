/*
 * Handles the result of a purchase flow: an already-owned response or a successful buy of the
 * pro_version item sets FeatureFlags.durationLimitEnabled and stores premium as true in
 * preferences. Other failures are only logged, and a success for any other SKU does nothing.
 */
package com.Selrilia.NoRoot;

import android.util.Log;

import android.content.SharedPreferences;

import com.Selrilia.NoRoot.billing.Purchase;
import com.Selrilia.NoRoot.billing.PurchaseListener;
import com.Selrilia.NoRoot.billing.PurchaseResult;

class PurchaseFinishedListener implements PurchaseListener {

    final MainActivity activity;

    PurchaseFinishedListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onIabPurchaseFinished(PurchaseResult result, Purchase info) {

        if (result.isFailure()) {

            // 7: item already owned
            if (result.getResponse() == 7) {

                activity.showToast("You already own this item!");
                FeatureFlags.durationLimitEnabled = true;
                // commit writes synchronously, so the flag is saved before the method returns.
                SharedPreferences.Editor editor = activity.preferences.edit();
                editor.putBoolean("premium", true);
                editor.commit();
            }

            Log.v("Premium", "Error: " + result.getMessage() + "    resp:" + result.getResponse());
        }else if(info.getSku().equals("pro_version")){

            // Same updates as the already-owned case, followed by the premium dialog; info is only
            // read on this success branch.
            FeatureFlags.durationLimitEnabled = true;
            SharedPreferences.Editor editor = activity.preferences.edit();
            editor.putBoolean("premium", true);
            editor.commit();

            // getSupportFragments supplies the fragment manager the dialog is shown with.
            new PremiumDialogFragment().show(activity.getSupportFragments(), null);
        }
    }
}
