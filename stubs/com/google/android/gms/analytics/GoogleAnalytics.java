package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics: no served version loads beside the other Google Play services
 * parts. It hands out trackers that send nothing.
 */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
