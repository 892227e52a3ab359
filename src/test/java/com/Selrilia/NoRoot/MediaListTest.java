package com.Selrilia.NoRoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaListTest extends AppTestCase {

    static void click(MainActivity activity, String name, int button) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.name)).getText().toString().equals(name)) {
                row.findViewById(button).performClick();
            }
        }
        idle();
    }

    static void assertStarted(MainActivity activity, String action, String type, String name) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(action, intent.getAction());
        assertEquals(type, intent.getType());
        Uri file = Intent.ACTION_SEND.equals(action) ? (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM) : intent.getData();
        assertEquals(new File(MainActivity.outputFolder, name).getAbsolutePath(), file.getPath());
    }

    @Test
    public void playViewAndShareStartIntentsForTheirFile() {
        MainActivity activity = startWith("video_a.mp4", "screenshot_b.png");

        click(activity, "video_a.mp4", R.id.preview);
        assertStarted(activity, Intent.ACTION_VIEW, "video/mp4", "video_a.mp4");
        click(activity, "screenshot_b.png", R.id.preview);
        assertStarted(activity, Intent.ACTION_VIEW, "image/png", "screenshot_b.png");
        click(activity, "screenshot_b.png", R.id.share);
        assertStarted(activity, Intent.ACTION_SEND, "image/png", "screenshot_b.png");
        click(activity, "video_a.mp4", R.id.share);
        assertStarted(activity, Intent.ACTION_SEND, "video/mp4", "video_a.mp4");
    }

    static void answerDelete(MainActivity activity, String name, int button) {
        click(activity, name, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void deleteAsksFirstAndRemovesOnlyThatFile() {
        MainActivity activity = startWith("video_a.mp4", "screenshot_b.png");

        answerDelete(activity, "video_a.mp4", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("screenshot_b.png", "video_a.mp4"), sorted(texts(activity, R.id.name)));

        answerDelete(activity, "video_a.mp4", DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(MainActivity.outputFolder, "video_a.mp4").exists());
        assertTrue(new File(MainActivity.outputFolder, "screenshot_b.png").exists());
        assertEquals(Arrays.asList("screenshot_b.png"), texts(activity, R.id.name));

        answerDelete(activity, "screenshot_b.png", DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void homeListsFortyDatedRecordingsNewestFirst() throws Exception {
        MainActivity activity = startWith();
        List<String> newestFirst = new ArrayList<>();
        for (int day = 0; day < 40; day++) {
            File video = new File(MainActivity.outputFolder, "video_" + (100 + day) + ".mp4");
            video.createNewFile();
            video.setLastModified(1_700_000_000_000L + day * 86_400_000L);
            newestFirst.add(0, video.getName());
        }

        DrawerSettingsTest.tapDrawer(activity, 0);
        List<String> shown = texts(activity, R.id.name);
        assertTrue(shown.size() > 1);
        assertEquals(newestFirst.subList(0, shown.size()), shown);
    }
}
