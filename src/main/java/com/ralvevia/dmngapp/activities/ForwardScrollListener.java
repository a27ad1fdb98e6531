/*
 * Requests the next packet of files for Forward while the list scrolls, treating each pageIndex
 * step as 20 entries.
 */
package com.ralvevia.dmngapp.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ForwardScrollListener extends RecyclerView.OnScrollListener {

    final Forward forward;

    final LinearLayoutManager layoutManager;

    ForwardScrollListener(Forward forward, LinearLayoutManager layoutManager) {
        this.forward = forward;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The threshold sits two entries before the page end, 18 for pageIndex 1 and 38 for
        // pageIndex 2; the request repeats on each scroll event until pageIndex changes.
        if (layoutManager.m() >= (forward.pageIndex * 20 - 2)) {
            forward.addNextPacketFiles2();
        }
    }
}
