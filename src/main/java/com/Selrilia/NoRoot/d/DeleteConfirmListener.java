/*
 * Confirm button of the delete dialog, which deletes the file behind a list position and refreshes
 * the home list.
 */
package com.Selrilia.NoRoot.d;

import android.content.DialogInterface;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final VideoDeleteActionListener listener;
    final int position;

    DeleteConfirmListener(VideoDeleteActionListener parent, int position) {
        this.listener = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        File file = new File(listener.fragment.videos.get(position).getPath());
        // When the file is already gone nothing happens, and the entry stays in the list.
        if (file != null && file.exists()) {
            file.delete();
            listener.fragment.videos.remove(position);
            HomeFragment.reloadVideos(listener.fragment);
            // updateList builds a new adapter, so row listeners get positions that match the
            // shortened list.
            listener.fragment.updateList();
            listener.fragment.mainActivity.showInterstitial();
        }
    }
}
