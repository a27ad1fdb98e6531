/*
 * Reloads Forward's file list for its current folder when run, doing nothing while currentFolder
 * is null.
 */
package com.ralvevia.dmngapp.activities;

class ForwardPendingRunnable implements Runnable {

    final Forward forward;

    ForwardPendingRunnable(Forward forward) {
        this.forward = forward;
    }

    @Override
    public void run() {
        if (forward.currentFolder != null) {
            forward.loadFileList(forward.currentFolder);
        }
    }
}
