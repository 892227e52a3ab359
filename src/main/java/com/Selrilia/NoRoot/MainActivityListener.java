package com.Selrilia.NoRoot;

import com.Selrilia.NoRoot.util.IntCallback;

/**
 * Forwards the selected position to the main activity.
 */
class MainActivityListener implements IntCallback {
    final MainActivity activity;

    MainActivityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // Passes the position on unchanged; no range check is done here.
        MainActivity.access$400(activity, position);
    }
}
