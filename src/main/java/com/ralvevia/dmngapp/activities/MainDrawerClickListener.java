/*
 * Handles a click by calling e on Main's drawer layout with Gravity.START, whichever view was
 * clicked.
 */
package com.ralvevia.dmngapp.activities;

import android.view.Gravity;
import android.view.View;

class MainDrawerClickListener implements View.OnClickListener {

    final Main main;

    MainDrawerClickListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View view) {
        main.mainBinding.drawerLayout.e(Gravity.START);
    }
}
