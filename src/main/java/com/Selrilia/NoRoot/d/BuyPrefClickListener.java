/*
 * Click handler of the "proversion" preference that starts the same "pro_version" purchase as the
 * alert's buy button, without a confirmation step, and reports failures with the account_error
 * toast.
 */
package com.Selrilia.NoRoot.d;

import android.preference.Preference;
import android.util.Log;

import com.Selrilia.NoRoot.FeatureFlags;
import com.Selrilia.NoRoot.R;

class BuyPrefClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    BuyPrefClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Log.d("Recorder", "showBuyDialog is premium? " + FeatureFlags.durationLimitEnabled);
        try {
            this.fragment.mainActivity.getBillingHelper().launchPurchaseFlow(this.fragment.getActivity(), "pro_version", 10001, this.fragment.billingListener, "premium");
        } catch (Exception exception) {
            exception.printStackTrace();
            SettingsFragment.displayToast(this.fragment, this.fragment.getString(R.string.account_error));
        }
        // Returning false tells the preference framework that the click was not fully handled, so
        // default preference handling still runs.
        return false;
    }
}
