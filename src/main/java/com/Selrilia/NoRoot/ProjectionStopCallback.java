package com.Selrilia.NoRoot;

import android.media.projection.MediaProjection;

/**
 * Registered before each capture starts, as the system asks. When the system ends the capture
 * itself, a running recording is finished as a tap on stop would.
 */
class ProjectionStopCallback extends MediaProjection.Callback {

    final MainActivity activity;

    ProjectionStopCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop() {
        if (activity.recording) {
            activity.stopRecording();
        }
    }
}
