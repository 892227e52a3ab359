/*
 * Buy button of the premium alert, which starts the purchase of the "pro_version" item through the
 * host's billing helper and routes the result to the fragment's billingListener. Any exception
 * while starting the flow is printed and reported with the account_error toast.
 */
package com.Selrilia.NoRoot.d;

import android.content.DialogInterface;

import com.Selrilia.NoRoot.R;

class BuyDialogListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;

    BuyDialogListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            this.fragment.mainActivity.getBillingHelper().launchPurchaseFlow(this.fragment.getActivity(), "pro_version", 10001, this.fragment.billingListener, "premium");
        } catch (Exception exception) {
            exception.printStackTrace();
            SettingsFragment.displayToast(this.fragment, this.fragment.getString(R.string.account_error));
        }
    }
}
