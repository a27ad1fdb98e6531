/*
 * Holds typed references to a root layout and its line chart, with no bound values; b() only takes
 * and clears the dirty bits, and c() reports whether any remain.
 */
package com.ralvevia.dmngapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralvevia.dmngapp.R;
import com.github.mikephil.charting.charts.LineChart;

public class NetworkGraphBinding extends android.a.n {
    private static final android.a.w sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LineChart chart;
    private long dirtyFlags;
    public final RelativeLayout rootLayout;

    public NetworkGraphBinding(android.a.e bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        // There are two slots: 0 is the root, cleared with setTag(null), and 1 is the chart, found
        // by id through sViewsWithIds.
        Object[] os = a(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.chart = (LineChart) os[1];
        this.rootLayout = (RelativeLayout) os[0];
        this.rootLayout.setTag(null);
        this.a(root);
        this.markDirty();
    }

    public static NetworkGraphBinding bind(View view, android.a.e bindingComponent) {
        if (!"layout/network_graph_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        }

        return new NetworkGraphBinding(bindingComponent, view);
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        // No view depends on any input, so the snapshot is discarded once the field is cleared.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public void markDirty() {
        synchronized (this) {
            // Bit 1 is the only bit this binding uses; no view reads it, so a rebind only clears
            // it.
            this.dirtyFlags = 1;
        }

        f();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chart, 1);
    }
}
