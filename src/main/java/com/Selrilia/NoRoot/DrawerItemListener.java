/*
 * Item click listener for the navigation drawer: it passes a tap on to the drawer's callbacks,
 * then closes the drawer panel, while long presses do nothing.
 */
package com.Selrilia.NoRoot;

import android.view.View;

class DrawerItemListener implements ItemClickListener {

    final FragmentDrawer drawer;

    DrawerItemListener(FragmentDrawer drawer){

        this.drawer = drawer;
    }

    @Override
    public void onItemClick(View view, int position) {

        // close drawer when item is tapped
        drawer.callbacks.onItemClick(view, position);
        // Runs after the callback has handled the tap, so the selection is acted on before the
        // panel slides shut.
        drawer.drawerLayout.closeDrawer(drawer.containerView);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
