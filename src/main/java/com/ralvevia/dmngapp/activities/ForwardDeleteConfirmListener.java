/*
 * On a dialog button callback, deletes the selected Forward files from disk and from the adapter,
 * then shows a success or failure snackbar, refreshes the binding's counts and closes the actions
 * bottom sheet. A single flag, filesDeleted, collects the outcome of every entry.
 */
package com.ralvevia.dmngapp.activities;

import android.support.design.widget.Snackbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;
import com.ralvevia.dmngapp.R;
import com.ralvevia.dmngapp.models.ForwardFile;
import com.ralvevia.dmngapp.utils.AppUtils;
import com.ralvevia.dmngapp.utils.Logger;

import java.io.File;

class ForwardDeleteConfirmListener implements v {

    final Forward forward;

    /**
     * Used both as the number of selected entries to process and as the singular switch, where 1
     * means one file.
     */
    private final int position;

    ForwardDeleteConfirmListener(Forward forward, int position) {
        this.forward = forward;
        this.position = position;
    }

    @Override
    public void onClick(h dialog, DialogAction which) {
        boolean filesDeleted = true;

        // Walks the selection from index position - 1 down to 0; with position 3 it visits 2, 1,
        // then 0.
        for (int i = this.position - 1; i >= 0; i--) {
            ForwardFile forwardFile = forward.adapter.getSelectedItems().get(i);

            if (forwardFile != null) {
                File file = new File((forwardFile.g()));

                if (file.exists()) {
                    if (file.delete()) {
                        // Remove the file from the folder list
                        int index = forward.adapter.getItemPosition(forwardFile.getFileName());

                        // An index below 0 counts as failure and is logged, even though the file
                        // is already gone from disk.
                        if (index > -1) {
                            forward.adapter.removeItem(index - 1);
                        } else {
                            filesDeleted = false;

                            Logger.error("Forward", "Item not found in adapter");
                        }
                    } else {
                        filesDeleted = false;

                        Logger.error("Forward", "Unable to delete file(s)");
                    }
                } else {
                    // A missing file counts as success only for a single selection; with several,
                    // the flag keeps what earlier entries set.
                    if (this.position == 1) {
                        filesDeleted = true;

                        Logger.error("Forward", "The file no longer exists");
                    }
                }
            } else {
                filesDeleted = false;

                Logger.error("Forward", "forwardFile is null");
            }
        }

        // Only failures clear the flag, so one bad entry in three yields the plural failure
        // message.
        if (filesDeleted) {
            String fileDeletedMessage = this.position == 1 ? forward.getString(R.string.fileDeletedSuccessfully) : forward.getString(R.string.filesDeletedSuccessfully);

            AppUtils.showSnackbar(forward.binding.e(), fileDeletedMessage, Snackbar.LENGTH_SHORT);
        } else {
            String unableDeleteMessage = this.position == 1 ? forward.getString(R.string.unableToDeleteFile) : forward.getString(R.string.unableToDeleteFiles);

            AppUtils.showSnackbar(forward.binding.e(), unableDeleteMessage, Snackbar.LENGTH_SHORT);
        }

        forward.binding.setItemCount(forward.adapter.a());
        forward.binding.setPosition(forward.adapter.getFileCount());

        forward.closeActionsBottomSheet();
    }
}
