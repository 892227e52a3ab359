/*
 * Countdown shown before recording: each tick shows the whole seconds left in a toast and logs
 * them, then onFinish starts recording through the activity.
 */
package com.Selrilia.NoRoot;

import android.os.CountDownTimer;
import android.util.Log;

class RecordStartTimer extends CountDownTimer {

    final MainActivity activity;

    RecordStartTimer(MainActivity activity, long millisInFuture, long countDownInterval){

        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Integer division truncates, so 4500 ms left is shown as 4.
        millisUntilFinished/=1000;

        activity.showToast(""+(millisUntilFinished));

        Log.v("Record", "Wait a second... "+(millisUntilFinished));
    }

    @Override
    public void onFinish() {

        Log.v("Record", "Start recording");
        activity.startRecording();
    }
}
