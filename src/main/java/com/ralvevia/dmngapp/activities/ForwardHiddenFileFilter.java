/*
 * Accepts only files whose File.isHidden is false, so hidden entries are dropped from any listing
 * that uses this filter.
 */
package com.ralvevia.dmngapp.activities;

import java.io.File;
import java.io.FileFilter;

// File Filters
class ForwardHiddenFileFilter implements FileFilter {

    final Forward forward;

    ForwardHiddenFileFilter(Forward forward) {
        this.forward = forward;
    }

    @Override
    public boolean accept(File pathname) {
        return !pathname.isHidden();
    }
}
