package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric, whose crash-reporting service is not served here: it only keeps the kits
 * the app starts it with.
 */
public class Fabric {
    private static Fabric singleton;

    private final Object[] kits;

    private Fabric(Object[] kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Object... kits) {
        singleton = new Fabric(kits);
        return singleton;
    }
}
