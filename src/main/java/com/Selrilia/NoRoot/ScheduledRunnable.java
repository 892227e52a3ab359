/*
 * Runnable that syncs the activity's drawer toggle indicator with the drawer's current state.
 */
package com.Selrilia.NoRoot;

class ScheduledRunnable implements Runnable {

    final MainActivity activity;

    ScheduledRunnable(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.drawerToggle.syncState();
    }
}
