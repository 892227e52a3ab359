/*
 * Receives the result of the "pro_version" purchase flow and unlocks premium by setting
 * FeatureFlags.durationLimitEnabled and storing "premium" as true. It writes through the
 * fragment's prefs, which SettingsFragment.onCreate loads, so results must arrive after that.
 */
package com.Selrilia.NoRoot.d;

import android.content.SharedPreferences;
import android.util.Log;

import com.Selrilia.NoRoot.FeatureFlags;
import com.Selrilia.NoRoot.PremiumDialogFragment;
import com.Selrilia.NoRoot.billing.Purchase;
import com.Selrilia.NoRoot.billing.PurchaseListener;
import com.Selrilia.NoRoot.billing.PurchaseResult;

class PremiumResultListener implements PurchaseListener {
    final SettingsFragment fragment;

    PremiumResultListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIabPurchaseFinished(PurchaseResult result, Purchase purchase) {
        if (result.isFailure()) {
            // Response 7 is treated as an item the user already owns: premium is unlocked the same
            // way but no dialog appears, and every failure is then logged and ends the method.
            if (result.getResponse() == 7) {
                SettingsFragment.displayToast(this.fragment, "You already own this item!");
                FeatureFlags.durationLimitEnabled = true;
                SharedPreferences.Editor edit = this.fragment.prefs.edit();
                edit.putBoolean("premium", true);
                // commit writes synchronously, so the stored flag is on disk before the method
                // goes on.
                edit.commit();
            }
            Log.v("Premium", "Error: " + result.getMessage() + "    resp:" + result.getResponse());
            return;
        }
        // A successful purchase of any other item changes nothing.
        if (purchase.getSku().equals("pro_version")) {
            FeatureFlags.durationLimitEnabled = true;
            SharedPreferences.Editor edit = this.fragment.prefs.edit();
            edit.putBoolean("premium", true);
            edit.commit();
            new PremiumDialogFragment().show(this.fragment.mainActivity.getSupportFragments(), null);
        }
    }
}
