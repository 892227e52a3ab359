/*
 * Starts and stops the platform screenrecord binary through RootShell. startRecording builds the
 * command line from shared preferences and runs it on a RecordingThread. killRecorder finds the
 * process in ps output and sends it signal 2 (SIGINT).
 */
package com.Selrilia.NoRoot;

import android.content.SharedPreferences;
import android.util.Log;

import org.apache.commons.lang3.StringUtils;

public class ShellRecorder {
    public static String screenrecordPath = "/system/bin/screenrecord";

    public static void killRecorder() {
        CommandResult res = RootShell.executeCommand("ps | grep " + screenrecordPath, false);
        // Collapses runs of spaces so that columns split on single spaces; the second field is the
        // PID of the first matching line.
        String ps = res.output.trim().replaceAll(" +", " ");
        Log.d("DEBUG", "res:" + ps + "| original:" + res.output + ":");
        if (StringUtils.isNotBlank(ps)) {
            String[] parts = ps.split(" ");
            if (parts != null && parts.length >= 2) {
                String pidStr = parts[1];
                Log.d("DEBUG", "pidStr=" + pidStr);
                res = RootShell.executeCommand("kill -2 " + pidStr, true);
                Log.d("DEBUG", "res:" + res.error + "|" + res.output + "|" + res.exitCode);
            }
        }
    }

    public static void startRecording(SharedPreferences sharedPreferences, String extraArgs) {
        // Default 45-second limit; with the flag on, a missing or non-positive duration becomes -1
        // and no --time-limit is passed.
        int limit = 45;
        if (FeatureFlags.durationLimitEnabled) {
            limit = Integer.parseInt(sharedPreferences.getString("duration", "-1"));
            if (limit <= 0) limit = -1;
        }
        // try to compile cmd and run it in shell
        double bitrate = Double.parseDouble(sharedPreferences.getString("bitrate", "8")); //M bps
        // The preference is in megabits per second, so the default "8" becomes 8000000 for
        // --bit-rate.
        int bps = (int) (bitrate * 1000000);
        String cmd = screenrecordPath + " --bit-rate " + bps +
                ((limit > 0) ? (" --time-limit " + limit) : "") + " " + extraArgs + " ";
        new RecordingThread(cmd).start();
    }
}
