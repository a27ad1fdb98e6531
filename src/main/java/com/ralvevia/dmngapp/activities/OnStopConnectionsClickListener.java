/*
 * Opens the Connections activity from OnStop on click, sliding it in from the left.
 */
package com.ralvevia.dmngapp.activities;

import android.content.Intent;
import android.view.View;

import com.ralvevia.dmngapp.R;

class OnStopConnectionsClickListener implements View.OnClickListener {

    final OnStop onStop;

    OnStopConnectionsClickListener(OnStop onStop) {
        this.onStop = onStop;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(onStop, Connections.class);
        onStop.startActivity(intent);
        // Applied right after startActivity as Android requires; 0 means no exit animation for
        // OnStop.
        onStop.overridePendingTransition(R.anim.slide_in_left, 0);
    }
}
