/*
 * Receives delete requests from the video list and asks for confirmation before
 * DeleteConfirmListener removes the file at that position.
 */
package com.Selrilia.NoRoot.d;

import android.support.v7.app.AlertDialog;

import com.Selrilia.NoRoot.R;
import com.Selrilia.NoRoot.a.ItemActionListener;

class VideoDeleteActionListener implements ItemActionListener {
    final HomeFragment fragment;

    VideoDeleteActionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemDelete(int position) {
        // The cancel button has no listener, so it only dismisses the dialog; the title is the
        // delete string followed by "?".
        new AlertDialog.Builder(this.fragment.getActivity()).setTitle(this.fragment.getActivity().getString(R.string.delete) + "?").setNegativeButton(this.fragment.getActivity().getString(R.string.cancel_button), null).setPositiveButton(this.fragment.getActivity().getString(R.string.delete), new DeleteConfirmListener(this, position)).show();
    }
}
