/*
 * Delayed task that clears the activity's busy flag and then dismisses the rating dialog.
 */
package com.Selrilia.NoRoot;

class RatingDismissRunnable implements Runnable {
    final RatingDialogFragment fragment;

    RatingDismissRunnable(RatingDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mainActivity != null) fragment.mainActivity.setBusy(false);
        // The busy flag is cleared before this, so an exception from dismiss, which is only
        // printed, still leaves the activity not busy.
        try {
            fragment.dismiss();
        } catch (Exception e) {e.printStackTrace();}
    }
}
