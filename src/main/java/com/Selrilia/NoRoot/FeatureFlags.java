package com.Selrilia.NoRoot;

/**
 * Feature flags
 */
public class FeatureFlags {

    /**
     * When true, the recording time limit is read from the "duration" preference;
     * otherwise a fixed time limit of 45 is passed to screenrecord.
     */
    public static boolean durationLimitEnabled = false;

    /**
     * Mutable static, so a change applies process-wide to every reader.
     */
    public static boolean defaultEnabled = true;
}
