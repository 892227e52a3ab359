/*
 * Delete button handler that forwards its bound position to the adapter's ItemActionListener; when
 * none is set the click is ignored.
 */
package com.Selrilia.NoRoot.a;

import android.view.View;

class VideoDeleteClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final int position;

    VideoDeleteClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemListener != null) {
            adapter.itemListener.onItemDelete(position);
        }
    }
}
