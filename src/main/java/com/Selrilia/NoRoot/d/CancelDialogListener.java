/*
 * Cancel button of the premium alert; it only cancels the dialog, which also fires any cancel
 * listener set on it.
 */
package com.Selrilia.NoRoot.d;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;

    CancelDialogListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
