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
import com.Selrilia.NoRoot.f.PurchaseListener;

public class SettingsFragment extends com.c.a.a.a_2 {
    ActivityCallbacks mainActivity;
    SharedPreferences prefs;
    PurchaseListener billingListener = new PremiumResultListener(this);

    final void showPremiumAlert() {
        Log.v("Premium", "Show Premium Alert");


        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(h());
        alertDialog.setTitle(a(R.string.buy_premium));


        alertDialog.setPositiveButton(a(R.string.buy_button), new BuyDialogListener(this));
        alertDialog.setNegativeButton(a(R.string.cancel_button), new CancelDialogListener(this));

        alertDialog.show();

    }

    public static SettingsFragment newInstance(Object... arguments) {
        SettingsFragment settingsFragment = new SettingsFragment();
        return settingsFragment;
    }

    // Lets the listeners of this package show a toast
    static void displayToast(SettingsFragment fragment, String message) {
        fragment.showToast(message);
    }

    private void showToast(String message) {
        Toast.makeText(h().getApplicationContext(), message, 1).show();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        a("rating").setOnPreferenceClickListener(new RatingClickListener(this));

        if (!FeatureFlags.durationLimitEnabled) {
            a("proversion").setOnPreferenceClickListener(new BuyPrefClickListener(this));

            if (!FeatureFlags.durationLimitEnabled) {
                a("duration").setOnPreferenceClickListener(new PremiumPrefClickListener(this));
            }
        }


        return super.a(inflater, container, savedInstanceState);
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        prefs = h().getSharedPreferences("RecRecorder", Context.MODE_PRIVATE);

        if (FeatureFlags.durationLimitEnabled) {
            b(R.xml.settings_pro);
        } else {
            b(R.xml.settings);
        }
    }

    public void setMainActivity(ActivityCallbacks mainActivity) {
        this.mainActivity = mainActivity;
    }
}
