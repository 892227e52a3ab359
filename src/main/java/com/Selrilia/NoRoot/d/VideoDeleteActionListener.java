package com.Selrilia.NoRoot.d;

import android.support.v7.a.af;

import com.Selrilia.NoRoot.R;
import com.Selrilia.NoRoot.a.ItemActionListener;

class VideoDeleteActionListener implements ItemActionListener {
    final HomeFragment fragment;

    VideoDeleteActionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemDelete(int position) {
        new af(this.fragment.h()).a(this.fragment.h().getString(R.string.delete) + "?").b(this.fragment.h().getString(R.string.cancel_button), null).a(this.fragment.h().getString(R.string.delete), new DeleteConfirmListener(this, position)).c();
    }
}
