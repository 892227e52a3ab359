/*
 * Countdown before screen capture starts: each tick shows the remaining seconds in a toast, and on
 * finish it tells the watch node that recording has begun, builds the media projection from the
 * permission result, creates the virtual display, then configures and starts the recorder. If the
 * recorder fails to start, recording is stopped and no notification is shown.
 */
package com.Selrilia.NoRoot;

import android.content.Intent;
import android.os.CountDownTimer;

class ProjectionStartTimer extends CountDownTimer {

    final MainActivity activity;
    final int resultCode;
    final Intent data;

    /**
     * resultCode and data are held until onFinish, where they are passed to getMediaProjection.
     */
    ProjectionStartTimer(MainActivity activity, long millisInFuture, long countDownInterval, int resultCode, Intent data){

        super(millisInFuture, countDownInterval);

        this.activity = activity;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Integer division truncates: 2999 ms left becomes 2.
        millisUntilFinished/=1000;

        activity.showToast("" + (millisUntilFinished));

        // Once 1 or fewer whole seconds remain, the activity's toast is cancelled right after
        // being shown.
        if(millisUntilFinished <= 1) {

            if(activity.toast != null) {
                activity.toast.cancel();
            }
        }
    }

    @Override
    public void onFinish() {

        // The watch is told "recording" before the projectionManager check, so the message is sent
        // even when that manager is null.
        activity.postData(activity.watchNodeId, "recording");

        if (activity.projectionManager != null) {

            // Order matters: the projection must exist before createDisplay, and the recorder must
            // be configured before start.
            activity.mediaProjection = activity.projectionManager.getMediaProjection(resultCode, data);
            activity.virtualDisplay = activity.createDisplay();
            activity.virtualDisplay.resize(activity.screenWidth, activity.screenHeight, activity.screenDensity);
            activity.configureRecorder();

            try{
                activity.mediaRecorder.start();
            }catch(Exception e){
                e.printStackTrace();
                activity.stopRecording();
                return;
            }

            // Only reached when start succeeded; the failure path returns before the flag, icon
            // and notification.
            activity.readyToRecord = true;
            activity.setStopIcon();

            activity.showRecordingNotification();
        }
    }
}
