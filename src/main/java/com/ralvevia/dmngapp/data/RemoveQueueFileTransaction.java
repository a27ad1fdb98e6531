package com.ralvevia.dmngapp.data;

import io.realm.aq;
import io.realm.u;
import io.realm.x;

/**
 * The class of a database transaction
 *
 */
class RemoveQueueFileTransaction implements x
{
	final QueueController controller;
	final aq results;

    /**
	 * A class for queue file data remove
     * @param controller The actual queue controller
     * @param results The list of files to be removed
     */
    RemoveQueueFileTransaction(QueueController controller, aq results) {
    	this.controller = controller;
    	this.results = results;
	}

    /**
     * An IllegalStateException is printed and swallowed, so removeFile returns normally even when
     * nothing was deleted.
     */
    @Override
    public void a(u realm) {
    	// Remove the files
        try
        {
        	if (results.b())
        	{
        		results.c();        		
        	}
        }
        catch(IllegalStateException e)
        {
        	e.printStackTrace();
        }
    }
}
