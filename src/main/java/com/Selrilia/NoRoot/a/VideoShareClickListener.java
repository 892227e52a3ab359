/*
 * Share button handler that passes the stored path of the item at its bound position to
 * shareVideo, for either media type.
 */
package com.Selrilia.NoRoot.a;

import android.view.View;

class VideoShareClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final int position;

    VideoShareClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.shareVideo(adapter.videos.get(position).getPath());
    }
}
