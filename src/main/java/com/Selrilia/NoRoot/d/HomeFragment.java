/*
 * Lists recordings and screenshots from MainActivity.outputFolder. loadVideos reads the folder,
 * sorts it newest first and appends a VideoItem for each .mp4 or .png file whose canonical path is
 * not yet in videos. updateList then shows either the empty view or a new VideoListAdapter over
 * that same list, wired to a delete confirmation and to the host callbacks. updateList uses
 * rootView and recyclerView, so it must run after onCreateView, which also hides or wires the
 * premium bar depending on FeatureFlags.durationLimitEnabled.
 */
package com.Selrilia.NoRoot.d;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Selrilia.NoRoot.FeatureFlags;
import com.Selrilia.NoRoot.MainActivity;
import com.Selrilia.NoRoot.R;
import com.Selrilia.NoRoot.a.VideoListAdapter;
import com.Selrilia.NoRoot.b.MediaType;
import com.Selrilia.NoRoot.b.VideoItem;
import com.Selrilia.NoRoot.c.BaseFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class HomeFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Shared with the adapter and with DeleteConfirmListener, which removes entries from it by
     * position.
     */
    ArrayList<VideoItem> videos = new ArrayList();

    /**
     * The arguments are ignored; every call returns a fresh fragment.
     */
    public static HomeFragment newInstance(Object... arguments) {
        return new HomeFragment();
    }

    private void loadVideos() {
        File[] fileList;
        File directory = new File(MainActivity.outputFolder);
        // A missing folder, or a plain file at that path, leaves fileList null, so nothing is
        // loaded.
        if (!directory.exists() || !directory.isDirectory()) {
            fileList = null;
        } else {
            fileList = directory.listFiles();
        }
        // Sorting is skipped for zero or one entry, where the order cannot change.
        if (!(fileList == null || fileList.length <= 1)) {
            Arrays.sort(fileList, new FileDateComparator(this));
        }
        if (fileList != null) {
            int length = fileList.length;

            for (int i = 0; i < length; i++) {
                File childFile = fileList[i];
                if (childFile != null) {
                    try {
                        // Subdirectories are skipped, so only files directly inside the folder are
                        // listed.
                        if (childFile.exists() && !childFile.isDirectory()) {

                            // Known paths are skipped and new items are appended, so files found
                            // on a later scan go after the existing ones even though the array is
                            // sorted newest first.
                            if (!containsPath(childFile.getCanonicalPath())) {
                                if (childFile.getCanonicalPath().endsWith(".mp4")) {
                                    // Size is bytes divided by 1024 with two decimals in the
                                    // default locale, so 1536 bytes gives "(1.50K)".
                                    this.videos.add(new VideoItem(MediaType.VIDEO, childFile.getCanonicalPath(),
                                            childFile.getName(), this.mainActivity.videoThumbnail(childFile.getCanonicalPath()),
                                            "(" + String.format("%.2f", childFile.length() / 1024.0f) + "K)"));
                                } else if (childFile.getCanonicalPath().endsWith(".png")) {
                                    this.videos.add(new VideoItem(MediaType.IMAGE, childFile.getCanonicalPath(),
                                            childFile.getName(), this.mainActivity.imageThumbnail(childFile.getCanonicalPath()),
                                            "(" + String.format("%.2f", childFile.length() / 1024.0f) + "K)"));
                                }
                            }
                        }
                    } catch (IOException e) {
                        // A failing getCanonicalPath skips only this file, and the scan continues
                        // with the next one.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    final void updateList() {
        // With no items the empty view replaces the list, which also covers a folder that could
        // not be read.
        if (this.videos.size() <= 0) {
            this.rootView.findViewById(R.id.empty).setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            return;
        }
        this.rootView.findViewById(R.id.empty).setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        VideoListAdapter adapter = new VideoListAdapter(getActivity(), this.videos);
        adapter.setItemListener(new VideoDeleteActionListener(this));
        adapter.setListener(this.mainActivity);
        this.recyclerView.setAdapter(adapter);
    }

    private boolean containsPath(String path) {
        for (VideoItem video : videos) {
            if (video.getPath().equals(path)) {
                return true;
            }
        }

        return false;
    }

    // Lets the listeners of this package rescan the output folder
    static void reloadVideos(HomeFragment fragment) {
        fragment.loadVideos();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.rootView = inflater.inflate(R.layout.home_fragment, container, false);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recycler_view);
        this.layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        View premiumLayout = this.rootView.findViewById(R.id.premium_bar);
        // When the flag is set the premium bar is hidden; otherwise both the buy button and the
        // bar itself open the buy dialog.
        if (FeatureFlags.durationLimitEnabled) {
            premiumLayout.setVisibility(View.GONE);
        } else {
            this.rootView.findViewById(R.id.buy_button).setOnClickListener(new HomeBuyClickListener(this));
            premiumLayout.setOnClickListener(new PremiumBarClickListener(this));
        }
        // Loading comes after the views exist because updateList toggles them.
        loadVideos();
        updateList();
        return this.rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
