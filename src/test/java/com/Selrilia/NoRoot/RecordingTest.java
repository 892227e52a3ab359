/*
 * Exercises screen recording in MainActivity by answering its capture request with a crafted
 * result and then inspecting Robolectric's shadow recorder and notification manager. A record tap
 * first checks runtime permissions, then asks for capture with RECORD_REQUEST; only an OK answer
 * carrying a projection binder lets recording start. captureGranted and answerCapture are reused
 * by the screenshot and watch tests, which go through the same request.
 */
package com.Selrilia.NoRoot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest extends AppTestCase {
    /**
     * Tests grant all of these and then deny some to reach the missing-permission dialog; there
     * the missing ones appear in this array's order.
     */
    static final String[] PERMISSIONS = {"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA", "android.permission.READ_PHONE_STATE", "android.permission.INTERNET",
            "android.permission.BLUETOOTH", "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WAKE_LOCK"};

    /** What the system's capture dialog hands back when the user allows the capture. */
    static Intent captureGranted() {
        Binder projection = new Binder();
        // attachInterface makes the binder answer a local lookup with the no-op
        // IMediaProjection.Default, so turning this extra into a MediaProjection needs no system
        // service behind it.
        projection.attachInterface(new IMediaProjection.Default(), "android.media.projection.IMediaProjection");
        Bundle extras = new Bundle();
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", projection);
        return new Intent().putExtras(extras);
    }

    /** Answers the screen-capture request the activity made last. */
    static void answerCapture(MainActivity activity, int resultCode) {
        // The next request is taken off the shadow's queue, so each call answers exactly one
        // request.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Only an OK answer carries data; a refusal is delivered with null data.
        shadowOf(activity).receiveResult(request.intent, resultCode, resultCode == Activity.RESULT_OK ? captureGranted() : null);
    }

    @Test
    public void recordButtonRecordsAndSecondTapSavesTheVideo() throws Exception {
        MainActivity activity = startWith();
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        // Bitrate is stored as a string in megabits: "4" must reach the recorder as 4,000,000
        // below.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("bitrate", "4").commit();

        activity.findViewById(R.id.record_button).performClick();
        // peek leaves the request queued for answerCapture to take.
        assertEquals(MainActivity.RECORD_REQUEST, shadowOf(activity).peekNextStartedActivityForResult().requestCode);
        answerCapture(activity, Activity.RESULT_OK);
        // Advances the main looper five seconds so work the activity posts after the answer,
        // delayed or not, has run before the recorder is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        ShadowMediaRecorder recorder = shadowOf(activity.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(4000000, recorder.getVideoEncodingBitRate());
        // 45,000 ms is the 45-second limit, the same one the root path passes as --time-limit 45.
        assertEquals(45000, recorder.getMaxDuration());
        // The name is video_, eight digits, an underscore, six digits and .mp4.
        assertTrue(recorder.getOutputPath().matches(".*/video_\\d{8}_\\d{6}\\.mp4"));
        assertTrue(activity.recording);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());

        // The shadow recorder writes no file, so one is created at its output path for the list
        // refreshed after stopping to find.
        new File(recorder.getOutputPath()).createNewFile();
        activity.findViewById(R.id.record_button).performClick();
        idle();

        assertEquals(ShadowMediaRecorder.STATE_INITIAL, recorder.getState());
        assertFalse(activity.recording);
        assertNull(activity.mediaProjection);
        assertEquals(Arrays.asList(new File(recorder.getOutputPath()).getName()), texts(activity, R.id.name));
    }

    @Test
    public void recorderThatFailsToStartShowsNoRecording() {
        MainActivity activity = startWith();
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        // A recorder whose start throws checks the rollback: no recording flag, ready again,
        // projection dropped and no notification posted.
        activity.mediaRecorder = new MediaRecorder() {
            @Override
            public void start() {
                throw new IllegalStateException("encoder busy");
            }
        };

        activity.findViewById(R.id.record_button).performClick();
        answerCapture(activity, Activity.RESULT_OK);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertFalse(activity.recording);
        assertTrue(activity.readyToRecord);
        assertNull(activity.mediaProjection);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void refusedCaptureLeavesTheAppReadyToRecord() {
        MainActivity activity = startWith();
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);

        activity.findViewById(R.id.record_button).performClick();
        // No idling follows, so the refusal must be handled within receiveResult itself.
        answerCapture(activity, Activity.RESULT_CANCELED);

        assertTrue(activity.readyToRecord);
        assertFalse(activity.recording);
    }

    @Test
    public void missingPermissionsAreNamedAndAskedFor() {
        MainActivity activity = startWith();
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        // Denying two of the granted permissions leaves exactly those two missing.
        shadowOf(activity.getApplication()).denyPermissions("android.permission.CAMERA", "android.permission.WAKE_LOCK");

        activity.findViewById(R.id.record_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        // Missing permissions are named by readable labels joined with a comma.
        assertEquals("You need to grant access to Camera, Wake lock", message.getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(124, request.requestCode);
        // Only the missing permissions are requested, under code 124, and the app stays ready to
        // record while that answer is pending.
        assertArrayEquals(new String[]{"android.permission.CAMERA", "android.permission.WAKE_LOCK"}, request.requestedPermissions);
        assertTrue(activity.readyToRecord);
    }
}
