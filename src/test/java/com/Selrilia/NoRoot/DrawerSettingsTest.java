package com.Selrilia.NoRoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.Preference;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.Selrilia.NoRoot.d.HomeFragment;
import com.Selrilia.NoRoot.d.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrawerSettingsTest extends AppTestCase {

    /** Opens the drawer and taps its row at that position; answers whether the drawer closed. */
    static boolean tapDrawer(MainActivity activity, int position) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        RecyclerView list = activity.findViewById(R.id.fragment_navigation_drawer);
        View row = list.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
        for (int frame = 0; frame < 50; frame++) {
            // Robolectric draws no frames: let the drawer slide as each frame would
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        return !drawer.isDrawerOpen(GravityCompat.START);
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    static <T> T dialogOf(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void drawerItemsOpenWhatTheyNameAndCloseTheDrawer() {
        MainActivity activity = startWith();

        assertTrue(tapDrawer(activity, 1));
        assertTrue(shown(activity) instanceof SettingsFragment);
        assertTrue(tapDrawer(activity, 0));
        assertTrue(shown(activity) instanceof HomeFragment);
        assertTrue(tapDrawer(activity, 2));
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getPackageName()));
        assertTrue(tapDrawer(activity, 3));
        assertTrue(dialogOf(activity, RatingDialogFragment.class).getDialog().isShowing());
    }

    @Test
    public void ratingDialogOpensTheStoreAndClosesAfterItsDelay() {
        MainActivity activity = startWith();
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
        tapDrawer(activity, 3);
        RatingDialogFragment rating = dialogOf(activity, RatingDialogFragment.class);
        assertTrue(activity.busy);

        ((ViewGroup) rating.getDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(activity.busy);
        assertNull(dialogOf(activity, RatingDialogFragment.class));
    }

    @Test
    public void settingsForUnpaidAndPaidUsers() {
        MainActivity activity = startWith();
        tapDrawer(activity, 1);
        SettingsFragment settings = (SettingsFragment) shown(activity);
        Preference duration = settings.findPreference("duration");
        assertFalse(duration instanceof ListPreference);

        duration.getOnPreferenceClickListener().onPreferenceClick(duration);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(FeatureFlags.durationLimitEnabled);

        FeatureFlags.durationLimitEnabled = true;
        tapDrawer(activity, 1);
        settings = (SettingsFragment) shown(activity);
        assertTrue(settings.findPreference("duration") instanceof ListPreference);
        assertNull(settings.findPreference("proversion"));
    }
}
