/*
 * Preference screen whose content depends on FeatureFlags.durationLimitEnabled. onCreate opens the
 * "RecRecorder" preferences and loads settings_pro or settings, and onCreateView then wires the
 * rating entry and, when the flag is off, the "proversion" and "duration" entries. Purchases start
 * from BuyPrefClickListener or from the alert built by showPremiumAlert, and their results come
 * back to billingListener. Both buy paths read mainActivity, which only setMainActivity assigns,
 * so it must be set before the screen is used.
 */
package com.Selrilia.NoRoot.d;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.Selrilia.NoRoot.FeatureFlags;
import com.Selrilia.NoRoot.R;
import com.Selrilia.NoRoot.e.ActivityCallbacks;
import com.Selrilia.NoRoot.billing.PurchaseListener;
import com.github.machinarius.preferencefragment.PreferenceFragment;

public class SettingsFragment extends PreferenceFragment {
    ActivityCallbacks mainActivity;
    SharedPreferences prefs;
    /**
     * Created with the fragment, so every purchase flow started from this screen reports to the
     * same listener.
     */
    PurchaseListener billingListener = new PremiumResultListener(this);

    /**
     * Uses the platform AlertDialog; buy starts the purchase and cancel only closes the dialog.
     */
    final void showPremiumAlert() {
        Log.v("Premium", "Show Premium Alert");


        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getString(R.string.buy_premium));


        alertDialog.setPositiveButton(getString(R.string.buy_button), new BuyDialogListener(this));
        alertDialog.setNegativeButton(getString(R.string.cancel_button), new CancelDialogListener(this));

        alertDialog.show();

    }

    public static SettingsFragment newInstance(Object... arguments) {
        return new SettingsFragment();
    }

    // Lets the listeners of this package show a toast
    static void displayToast(SettingsFragment fragment, String message) {
        fragment.showToast(message);
    }

    private void showToast(String message) {
        // Needs the fragment to be attached, since getActivity supplies the application context.
        Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findPreference works here because onCreate has already added the preference resource.
        findPreference("rating").setOnPreferenceClickListener(new RatingClickListener(this));

        if (!FeatureFlags.durationLimitEnabled) {
            findPreference("proversion").setOnPreferenceClickListener(new BuyPrefClickListener(this));

            if (!FeatureFlags.durationLimitEnabled) {
                findPreference("duration").setOnPreferenceClickListener(new PremiumPrefClickListener(this));
            }
        }


        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PremiumResultListener writes the premium state through this instance.
        prefs = getActivity().getSharedPreferences("RecRecorder", Context.MODE_PRIVATE);

        if (FeatureFlags.durationLimitEnabled) {
            addPreferencesFromResource(R.xml.settings_pro);
        } else {
            addPreferencesFromResource(R.xml.settings);
        }
    }

    public void setMainActivity(ActivityCallbacks mainActivity) {
        this.mainActivity = mainActivity;
    }
}
