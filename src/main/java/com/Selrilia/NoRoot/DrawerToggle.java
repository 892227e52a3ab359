/*
 * Drawer toggle used by the fragment drawer: it rebuilds the activity's options menu whenever the
 * drawer finishes opening or closing, and fades a toolbar as the drawer slides. The toolbar given
 * to the library and the one faded are passed separately, so they may differ.
 */
package com.Selrilia.NoRoot;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {

    final FragmentDrawer drawer;
    final Toolbar toolbar;

    /**
     * toolbar drives the library's indicator; toolbar1 is the one whose alpha onDrawerSlide
     * changes.
     */
    DrawerToggle(FragmentDrawer drawer, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int open, int close, Toolbar toolbar1){
        super(activity, drawerLayout, toolbar, open, close);

        this.drawer = drawer;
        this.toolbar = toolbar1;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);

        // Invalidating makes the options menu be re-created for the new drawer state.
        drawer.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);

        drawer.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);

        // slideOffset runs from 0 (closed) to 1 (open), so alpha goes from 1 down to 0.5; halfway,
        // 0.5 gives 1 - 0.25 = 0.75.
        float moveFactor = (1 - (slideOffset / 2));
        toolbar.setAlpha(moveFactor);
    }
}
