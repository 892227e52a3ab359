/*
 * Click handler of the "duration" preference that shows the premium alert and returns false, so
 * default preference handling stays in place.
 */
package com.Selrilia.NoRoot.d;

import android.preference.Preference;

class PremiumPrefClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    PremiumPrefClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.showPremiumAlert();
        return false;
    }
}
