/*
 * Drives the pro-version purchase through MainActivity against a BillingHelper whose answers come
 * from two static fields: a paying flag set by setStoreAnswersPaid, and an owned map that fills as
 * purchases succeed. Each test reaches the purchase by a different route and checks the result
 * with assertPaid.
 */
package com.Selrilia.NoRoot;

import static com.Selrilia.NoRoot.DrawerSettingsTest.dialogOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.Preference;
import android.view.View;

import com.Selrilia.NoRoot.billing.BillingHelper;
import com.Selrilia.NoRoot.d.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProVersionTest extends AppTestCase {

    /**
     * Being paid takes both the in-memory duration-limit flag and the stored premium preference;
     * either one alone fails this check.
     */
    static void assertPaid(MainActivity activity) {
        assertTrue(FeatureFlags.durationLimitEnabled);
        assertTrue(activity.preferences.getBoolean("premium", false));
    }

    @Test
    public void purchaseLeftUnpaidChangesNothing() {
        MainActivity activity = startWith();
        activity.findViewById(R.id.buy_button).performClick();
        idle();

        assertFalse(FeatureFlags.durationLimitEnabled);
        assertFalse(activity.preferences.contains("premium"));
        assertNull(dialogOf(activity, PremiumDialogFragment.class));
    }

    @Test
    public void paidPurchaseMakesTheUserPaidAndBuyingAgainAnswersAlreadyOwned() {
        // With paying on, the first purchase succeeds and the item enters the static owned map.
        BillingHelper.setStoreAnswersPaid(true);
        MainActivity activity = startWith();
        activity.findViewById(R.id.premium_bar).performClick();
        idle();
        assertPaid(activity);
        dialogOf(activity, PremiumDialogFragment.class).getDialog().findViewById(R.id.premium_ok).performClick();
        idle();
        assertNull(dialogOf(activity, PremiumDialogFragment.class));

        // Clearing both halves of the paid state shows that the already-owned answer below
        // restores them on its own.
        FeatureFlags.durationLimitEnabled = false;
        activity.preferences.edit().clear().commit();
        DrawerSettingsTest.tapDrawer(activity, 1);
        Preference buy = ((SettingsFragment) DrawerSettingsTest.shown(activity)).findPreference("proversion");
        buy.getOnPreferenceClickListener().onPreferenceClick(buy);
        idle();
        // The item bought above is still in the owned map, so this purchase takes the
        // already-owned branch, code 7, which surfaces as this toast.
        assertEquals("You already own this item!", ShadowToast.getTextOfLatestToast());
        assertPaid(activity);
    }

    @Test
    public void itemOwnedAtStartMakesTheUserPaid() {
        BillingHelper.setStoreAnswersPaid(true);
        // Buys with no activity and a no-op listener only to put pro_version into the owned map,
        // which the startup inventory query then reports.
        new BillingHelper(null).launchPurchaseFlow(null, "pro_version", 10001, (result, purchase) -> { }, "premium");
        MainActivity activity = startWith();

        assertPaid(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.premium_bar).getVisibility());
    }
}
