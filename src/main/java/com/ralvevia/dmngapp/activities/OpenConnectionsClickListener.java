/*
 * Click listener that opens the Connections activity from Queue. The new screen slides in from the
 * left, and 0 means the Queue screen has no exit animation.
 */
package com.ralvevia.dmngapp.activities;

import android.content.Intent;
import android.view.View;

import com.ralvevia.dmngapp.R;

class OpenConnectionsClickListener implements View.OnClickListener {
    final Queue queue;

    OpenConnectionsClickListener(Queue queue) {
        this.queue = queue;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(this.queue, Connections.class);
        this.queue.startActivity(i);
        this.queue.overridePendingTransition(R.anim.slide_in_left, 0);
    }
}
