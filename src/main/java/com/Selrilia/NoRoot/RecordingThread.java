package com.Selrilia.NoRoot;

import android.util.Log;

/**
 * Thread to record the screen, not blocking the UI
 */
final class RecordingThread extends Thread {
    final String command;

    RecordingThread(String command) {
        super();
        this.command = command;
    }

    @Override
    public void run() {
        // Runs off the UI thread; the result is only logged, never returned to a caller.
        CommandResult result = RootShell.executeCommand(this.command, true);
        Log.d("DEBUG", "res:" + result.error + "|" + result.output + "|" + result.exitCode);
    }
}
