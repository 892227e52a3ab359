package com.Selrilia.NoRoot;

import android.view.View;

/**
 * Forwards the selected position to the main activity.
 */
class MainActivityListener implements SimpleItemClickListener {
    final MainActivity activity;

    MainActivityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Passes the position on unchanged; no range check is done here.
        activity.displayView(position);
    }
}
