/*
 * Opens the item at the bound position: VIDEO entries go to viewVideo and every other type, here
 * IMAGE, to viewScreenshot, each with the stored file path.
 */
package com.Selrilia.NoRoot.a;

import android.view.View;

import com.Selrilia.NoRoot.b.MediaType;

class VideoPlayClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final int position;

    VideoPlayClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.videos.get(position).getType() == MediaType.VIDEO) {
            adapter.listener.viewVideo(adapter.videos.get(position).getPath());
        } else {
            adapter.listener.viewScreenshot(adapter.videos.get(position).getPath());
        }
    }
}
