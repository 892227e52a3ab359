package com.Selrilia.NoRoot;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RatingClickListener implements View.OnClickListener {
    final RatingDialogFragment fragment;

    RatingClickListener(RatingDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("market://details?id=" + fragment.getActivity().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Starts the intent only when an installed app can handle market links; otherwise the tap
        // does nothing.
        if (fragment.getActivity().getPackageManager().queryIntentActivities(goToMarket, 0).size() > 0) {
            fragment.startActivity(goToMarket);
        }
    }
}
