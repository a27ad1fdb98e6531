package com.ralvevia.dmngapp.data;

import com.ralvevia.dmngapp.utils.Logger;

import io.realm.aq;
import io.realm.u;
import io.realm.x;

/**
 * The class of a database transaction
 *
 */
class CrashReportDeleteTransaction implements x
{
	final CrashReportController controller;
	final aq results;
	final int index;
    
    /**
	 * A class for crash report data remove
	 * @param controller The actual crash report controller
     * @param results The list of crash reports
     * @param index The position of the crash report to delete
     */
    CrashReportDeleteTransaction(CrashReportController controller, aq results, int index) {
    	this.controller = controller;
        this.results = results;
        this.index = index;
    }

    /**
     * Only the entry at index is deleted. An IllegalStateException is printed and swallowed, so
     * the caller sees no exception.
     */
    @Override
    public void a(u realm) {
        // Remove the crash report
        try
        {
        	if (results.b())
        	{
        		Logger.info("CrashReportController", "Delete crash report " + index);
        		results.b(index);        		
        	}
        }
        catch(IllegalStateException e)
        {
        	e.printStackTrace();
        }
    }
}
