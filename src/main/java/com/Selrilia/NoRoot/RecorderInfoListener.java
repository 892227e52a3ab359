/*
 * Stops recording when MediaRecorder reports that the maximum duration set on it was reached;
 * every other info code is ignored.
 */
package com.Selrilia.NoRoot;

import android.media.MediaRecorder;

class RecorderInfoListener implements MediaRecorder.OnInfoListener {

    final MainActivity activity;

    RecorderInfoListener(MainActivity activity){
        this.activity =  activity;
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {

        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {

            activity.stopRecording();
        }
    }
}
