package com.google.android.gms.analytics;

/**
 * Stand-in for a Google Analytics tracker (see GoogleAnalytics): it keeps its configuration
 * resource and sends nothing.
 */
public class Tracker {
    private final int configResId;

    Tracker(int configResId) {
        this.configResId = configResId;
    }
}
