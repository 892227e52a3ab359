/*
 * Buy button on the home premium bar, which asks the host activity to show its buy dialog.
 */
package com.Selrilia.NoRoot.d;

import android.view.View;

class HomeBuyClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeBuyClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.mainActivity.showBuyDialog();
    }
}
