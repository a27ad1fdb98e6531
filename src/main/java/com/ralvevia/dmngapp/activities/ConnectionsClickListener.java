/*
 * Routes any click on the view it is attached to into Connections.goToEditConnectionActivity,
 * whichever view was clicked.
 */
package com.ralvevia.dmngapp.activities;

import android.view.View;

class ConnectionsClickListener implements View.OnClickListener {

    final Connections connections;

    ConnectionsClickListener(Connections connections) {
        this.connections = connections;
    }

    @Override
    public void onClick(View view) {
        connections.goToEditConnectionActivity();
    }
}
