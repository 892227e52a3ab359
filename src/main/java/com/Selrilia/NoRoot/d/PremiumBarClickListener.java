/*
 * Click on the home premium bar itself, which opens the host's buy dialog just like the bar's buy
 * button.
 */
package com.Selrilia.NoRoot.d;

import android.view.View;

class PremiumBarClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    PremiumBarClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.mainActivity.showBuyDialog();
    }
}
