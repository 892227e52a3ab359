/*
 * Checks the watch link both ways. send hands ListenerService a message with a path, the sender
 * watch-1 and no data; startRecord and stopRecord drive MainActivity's recording through the same
 * capture answer as RecordingTest, while other paths change nothing. WearMessageTask, which
 * replies to a node, runs on its own thread under a time limit.
 */
package com.Selrilia.NoRoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.wearable.MessageEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WatchTest extends AppTestCase {

    static void send(ListenerService service, String path) {
        // The path selects the action; the source node id is what the activity stores as
        // watchNodeId.
        service.onMessageReceived(new MessageEvent() {
            public int getRequestId() {
                return 1;
            }

            public String getPath() {
                return path;
            }

            public byte[] getData() {
                return null;
            }

            public String getSourceNodeId() {
                return "watch-1";
            }
        });
        // Runs whatever the message posted to the main looper before the test checks the activity.
        idle();
    }

    @Test
    public void watchMessagesStartAndStopRecording() {
        MainActivity activity = startWith();
        ListenerService service = Robolectric.setupService(ListenerService.class);

        send(service, "hello");
        // An unknown path starts no capture request.
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());

        send(service, "startRecord");
        assertEquals("watch-1", activity.watchNodeId);
        RecordingTest.answerCapture(activity, Activity.RESULT_OK);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(activity.recording);

        send(service, "hello");
        // An unknown path during recording leaves it running.
        assertTrue(activity.recording);
        send(service, "stopRecord");
        assertFalse(activity.recording);
    }

    @Test
    public void answerToTheWatchRunsThrough() throws Exception {
        WearMessageTask task = new WearMessageTask(startWith(), "watch-1", "stopped");
        // The ten-second get turns a hang into a TimeoutException, and a null result shows
        // doInBackground returned normally.
        FutureTask<Void> background = new FutureTask<>(() -> task.doInBackground());
        new Thread(background).start();
        assertNull(background.get(10, TimeUnit.SECONDS));
    }
}
