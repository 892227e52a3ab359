/*
 * Timer whose only job is to end root recording when it expires, if the activity is still
 * recording; ticks do nothing.
 */
package com.Selrilia.NoRoot;

import android.os.CountDownTimer;

class StopTimer extends CountDownTimer {

    final MainActivity activity;

    StopTimer(MainActivity activity, long millisInFuture, long countDownInterval){

        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

        if(activity.recording) {
            activity.stopRootRecording();
        }
    }
}
