/*
 * Extends BottomSheetBehavior so that a LinearLayout or RelativeLayout child gets a vertical
 * translation computed from Snackbar layouts, instead of the superclass handling.
 * computeSnackbarOffset walks the list that parent.c(child) returns and keeps the most negative
 * value among qualifying Snackbar$SnackbarLayout views. Two overrides that branch on the child
 * type apply that value with setTranslationY; every other child type is passed to the superclass.
 * The MotionEvent override is gated by touchEnabled, which starts false.
 */
package com.ralvevia.dmngapp.utils;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar$SnackbarLayout;
import android.support.v4.view.br;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

public class ActionsBottomSheetBehavior<V extends View> extends BottomSheetBehavior {

    private final String tag = ActionsBottomSheetBehavior.class.getSimpleName();
    private boolean touchEnabled = false;

    public ActionsBottomSheetBehavior() {
    }

    public ActionsBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the upward offset that keeps the child above any overlapping Snackbar.
     */
    private float computeSnackbarOffset(CoordinatorLayout parent, View child) {
        // Starts at 0 and only moves down through Math.min, so the result is never positive and
        // stays 0 when no Snackbar layout qualifies.
        float offset = 0.0F;
        List dependencies = parent.c(child);
        // Despite their names, viewHeight holds the list size and viewTop is the loop index.
        int viewHeight = dependencies.size();

        for(int viewTop = 0; viewTop < viewHeight; ++viewTop) {
            View view = (View)dependencies.get(viewTop);
            if(view instanceof Snackbar$SnackbarLayout && parent.a(child, view)) {
                // Example: if br.n(view) returns 0 for a Snackbar layout 48 pixels high, the
                // offset becomes -48, and a negative translationY lifts the child by that much.
                offset = Math.min(offset, br.n(view) - (float)view.getHeight());
            }
        }

        return offset;
    }

    /**
     * Lays out the child through the superclass BottomSheetBehavior.
     */
    @Override
    public boolean a(CoordinatorLayout parent, View child, int layoutDirection) {
        return super.a(parent, child, layoutDirection);
    }

    @Override
    public boolean a(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // No offset is applied while the child has a pending layout request; the superclass result
        // is returned in every case.
        if(!child.isLayoutRequested() && (child instanceof LinearLayout || child instanceof RelativeLayout)) {
            float px = this.computeSnackbarOffset(parent, child);
            child.setTranslationY(px);
        }
        return super.a(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    /**
     * Touches are only handled by the superclass while touchEnabled is set.
     */
    @Override
    public boolean a(CoordinatorLayout parent, View child, MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }

        return super.a(parent, child, event);
    }

    @Override
    public boolean b(CoordinatorLayout parent, View child, View dependency) {
        // For LinearLayout or RelativeLayout children the answer is true exactly when dependency
        // is a Snackbar$SnackbarLayout.
        return !(child instanceof LinearLayout) && !(child instanceof RelativeLayout) ?
                super.b(parent, child, dependency) : dependency instanceof Snackbar$SnackbarLayout;
    }

    @Override
    public boolean c(CoordinatorLayout parent, View child, View dependency) {
        // Stays false on the LinearLayout/RelativeLayout branch, so that branch reports false
        // after applying the translation.
        boolean bool = false;
        if(!(child instanceof LinearLayout) && !(child instanceof RelativeLayout)) {
            bool = super.c(parent, child, dependency);
        } else {
            float px = this.computeSnackbarOffset(parent, child);
            child.setTranslationY(px);
        }
        return bool;
    }
}
