/*
 * Starts Crashlytics reporting through Fabric when the application process is created, and lazily
 * builds one shared Analytics tracker from the global_tracker XML configuration.
 */
package com.Selrilia.NoRoot;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

public class AnalyticsApplication extends Application {

    private Tracker tracker;

    /**
     * Synchronized so that concurrent first calls build only one tracker; every later call returns
     * the cached instance.
     */
    public synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
    }
}
