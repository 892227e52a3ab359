/*
 * Checks MainActivity's first screen: the application class, action bar, a four-entry drawer, and
 * a list built from the files named to startWith. Only videos and screenshots are listed, and with
 * no files the empty text replaces the list.
 */
package com.Selrilia.NoRoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestCase {

    @Test
    public void startShowsDrawerAndListsRecordingsAndScreenshots() throws Exception {
        // notes.txt is neither a recording nor a screenshot, so it must stay out of the list.
        MainActivity activity = startWith("video_a.mp4", "screenshot_b.png", "notes.txt");

        assertTrue(activity.getApplication() instanceof AnalyticsApplication);
        assertNotNull(activity.getSupportActionBar());
        RecyclerView drawerList = activity.findViewById(R.id.fragment_navigation_drawer);
        assertEquals(4, drawerList.getAdapter().getItemCount());
        // Sorted, as the list's order is not what is checked here.
        assertEquals(Arrays.asList("screenshot_b.png", "video_a.mp4"), sorted(texts(activity, R.id.name)));
        // Sizes appear in parentheses with two decimals and a K suffix.
        assertEquals(Arrays.asList("(2.00K)", "(2.00K)"), texts(activity, R.id.size));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.premium_bar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void emptyFolderShowsEmptyText() {
        MainActivity activity = startWith();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
    }
}
