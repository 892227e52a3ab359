/*
 * Opens the app's store page through a market: URI built from the package name.
 */
package com.Selrilia.NoRoot.d;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class RatingClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    RatingClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Uri uri = Uri.parse("market://details?id=" + this.fragment.getActivity().getPackageName());

        Intent rateAppIntent = new Intent("android.intent.action.VIEW", uri);
        // The intent starts only if some activity can handle it; otherwise the click does nothing
        // instead of throwing ActivityNotFoundException.
        if (this.fragment.getActivity().getPackageManager().queryIntentActivities(rateAppIntent, 0).size() > 0) {
            this.fragment.startActivity(rateAppIntent);
        }
        // Returning true marks the click as handled.
        return true;
    }
}
