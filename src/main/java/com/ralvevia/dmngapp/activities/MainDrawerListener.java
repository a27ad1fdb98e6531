package com.ralvevia.dmngapp.activities;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.ralvevia.dmngapp.utils.Logger;

class MainDrawerListener implements DrawerLayout.DrawerListener {

    final Main main;

    MainDrawerListener(Main main) {
        this.main = main;
    }

    /**
     * Called when a drawer's position changes.
     *
     * @param drawerView The child view that was moved
     * @param slideOffset The new offset of this drawer within its range, from 0-1
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // Any drawer movement marks the settings fragment as drawer-open. The check at the end
        // undoes this near the closed edge.
        if (main.getSettingsFragment() != null && main.getSettingsFragment().n()) {
            main.getSettingsFragment().setDrawerOpened(true);
        }

        // The live and record fragments are told on every slide step, not only when the drawer
        // opens. Each fragment is touched only when it exists and n() holds.
        if (main.getLiveFragment() != null && main.getLiveFragment().n()) {
            main.getLiveFragment().lockTouch();
        }

        if (main.getRecordFragment() != null && main.getRecordFragment().n()){
            main.getRecordFragment().lockTouch();
        }

        // Below an offset of 0.1 the drawer counts as closed, so dragging back clears the flag
        // before onDrawerClosed arrives.
        if (slideOffset < 0.1 && main.getSettingsFragment() != null && main.getSettingsFragment().n()) {
            main.getSettingsFragment().setDrawerOpened(false);
        }
    }

    /**
     * Called when a drawer has settled in a completely closed state.
     *
     * @param drawerView Drawer view that is now closed
     */
    @Override
    public void onDrawerClosed(View drawerView) {
        if (main.getSettingsFragment() != null && main.getSettingsFragment().n()) {
            main.getSettingsFragment().setDrawerOpened(false);
        }

        // The selected-item check waits until the drawer has fully settled closed.
        main.checkForSelectedDrawerItem();
    }

    /**
     * Called when a drawer's state changes.
     *
     * @param newState The new state of the drawer
     */
    @Override
    public void onDrawerStateChanged(int newState) {}

    /**
     * Called when a drawer has settled in a completely open state.
     * The drawer is interactive at this point.
     *
     * @param drawerView Drawer view that is now open
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        Logger.debug("Main", "onDrawerOpened");

        if (main.getSettingsFragment() != null && main.getSettingsFragment().n()) {
            main.getSettingsFragment().setDrawerOpened(true);
        }
    }
}
