/*
 * Click handler for the premium dialog's OK button that dismisses the owning fragment.
 */
package com.Selrilia.NoRoot;

import android.view.View;

class PremiumOkListener implements View.OnClickListener {
    final PremiumDialogFragment fragment;

    PremiumOkListener(PremiumDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
