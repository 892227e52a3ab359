/*
 * Ad listener that shows the interstitial as soon as it has finished loading.
 */
package com.Selrilia.NoRoot;

import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener {

    final MainActivity activity;

    InterstitialListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.showInterstitial();
    }
}
