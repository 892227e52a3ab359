package com.Selrilia.NoRoot;

import android.view.View;

class DrawerItemListener implements ItemClickListener {

    final FragmentDrawer drawer;

    DrawerItemListener(FragmentDrawer drawer){

        this.drawer = drawer;
    }

    @Override
    public void onItemClick(View view, int i) {

        // close drawer when item is tapped
        drawer.callbacks.onItemClick(view, i);
        drawer.drawerLayout.closeDrawer(drawer.containerView);
    }

    @Override
    public void onItemLongClick(View view, int i) {

    }
}
