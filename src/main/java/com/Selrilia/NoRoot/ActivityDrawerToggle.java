/*
 * Drawer toggle for the main activity that only forwards drawer open and close events to
 * ActionBarDrawerToggle. The open and close ints are the string resources the library uses to
 * describe the drawer state.
 */
package com.Selrilia.NoRoot;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class ActivityDrawerToggle extends ActionBarDrawerToggle {

    final MainActivity activity;

    /**
     * activity is only stored here; activity1 is the Activity handed to the library.
     */
    ActivityDrawerToggle(MainActivity activity, Activity activity1, DrawerLayout drawerLayout, Toolbar toolbar, int open, int close) {
        super(activity1, drawerLayout, toolbar, open, close);

        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
    }
}
