package com.ralvevia.dmngapp.data;

import com.ralvevia.dmngapp.models.ForwardFile;

import io.realm.u;
import io.realm.x;

/**
 * The class of a database transaction
 *
 */
class AddQueueFileTransaction implements x
{
	final QueueController controller;
	final ForwardFile forwardFile;

	/**
	 * A class for queue file data modification
	 * @param controller The actual queue controller
	 * @param forwardFile The file to store
	 */
    AddQueueFileTransaction(QueueController controller, ForwardFile forwardFile) {
    	this.controller = controller;
    	this.forwardFile = forwardFile;
	}

    /**
     * Passes the file captured at construction to the handle it is given. The duplicate-name check
     * happens earlier, in QueueController.addFile.
     */
    @Override
    public void a(u realm) {
    	realm.a(forwardFile);
    }
}
