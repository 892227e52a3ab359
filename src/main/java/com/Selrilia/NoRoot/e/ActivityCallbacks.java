package com.Selrilia.NoRoot.e;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;

import com.Selrilia.NoRoot.billing.BillingHelper;

/**
 * What the fragments and the list adapter ask of the activity that holds them.
 */
public interface ActivityCallbacks {
    void viewVideo(String path);

    void viewScreenshot(String path);

    void shareVideo(String path);

    void showInterstitial();

    void showBuyDialog();

    BillingHelper getBillingHelper();

    Bitmap videoThumbnail(String path);

    Bitmap imageThumbnail(String path);

    FragmentManager getSupportFragments();
}
