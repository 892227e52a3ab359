/*
 * Non-cancelable full-screen dialog asking the user to rate the app. Tapping anywhere opens the
 * store page through RatingClickListener, and a RatingDismissRunnable closes the dialog after 6000
 * ms. If setMainActivity was called first, the activity is marked busy here and cleared again by
 * the runnable.
 */
package com.Selrilia.NoRoot;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class RatingDialogFragment extends android.support.v4.app.DialogFragment {
    MainActivity mainActivity;

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        if (mainActivity != null) {
            mainActivity.setBusy(true);
        }

        Dialog builder = new Dialog(getActivity());
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        // Both the Dialog and the fragment are made non-cancelable, so back presses and outside
        // taps cannot close it; the delayed runnable does.
        setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(getActivity().getApplicationContext());

        View dialogView = inflater.inflate(R.layout.rating_dialog, null);
        builder.setContentView(dialogView);
        builder.getWindow().setBackgroundDrawableResource(R.color.translucent_white);
        builder.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogView.setOnClickListener(new RatingClickListener(this));
        // close the dialog after six seconds
        dialogView.postDelayed(new RatingDismissRunnable(this), 6000L);
        return builder;
    }

}
