package com.ralvevia.dmngapp.views;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * The main screen's drawer layout, declared in activity_main.
 */
public class FullDrawerLayout extends DrawerLayout {
    public FullDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
