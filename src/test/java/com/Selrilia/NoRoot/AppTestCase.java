package com.Selrilia.NoRoot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.Selrilia.NoRoot.billing.BillingHelper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Starts the app as its launcher does, with files of 2 KiB put into its output folder first. */
public abstract class AppTestCase {
    protected ActivityController<MainActivity> controller;

    @Before
    public void unpaidUser() {
        FeatureFlags.durationLimitEnabled = false;
        BillingHelper.setStoreAnswersPaid(false);
    }

    protected MainActivity startWith(String... files) {
        controller = Robolectric.buildActivity(MainActivity.class).create();
        for (String name : files) {
            try (FileOutputStream out = new FileOutputStream(new File(MainActivity.outputFolder, name))) {
                out.write(new byte[2048]);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        controller.start().resume().visible();
        idle();
        return controller.get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the views with that id in the rows Home shows. */
    protected static List<String> texts(MainActivity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    protected static List<String> sorted(List<String> list) {
        Collections.sort(list);
        return list;
    }
}
