/*
 * Runnable that syncs the drawer toggle's indicator with the drawer's current open or closed
 * state.
 */
package com.Selrilia.NoRoot;

class DrawerRefreshTask implements Runnable {

    final FragmentDrawer drawer;

    DrawerRefreshTask(FragmentDrawer drawer){

        this.drawer = drawer;
    }

    @Override
    public void run() {

        drawer.drawerToggle.syncState();
    }
}
