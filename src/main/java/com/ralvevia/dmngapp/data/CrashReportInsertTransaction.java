package com.ralvevia.dmngapp.data;

import com.ralvevia.dmngapp.models.KeyValueEntry;

import io.realm.u;
import io.realm.x;

/**
 * The class of a database transaction
 *
 */
class CrashReportInsertTransaction implements x
{
	final CrashReportController controller;
	final KeyValueEntry crashReport;
    
    /**
	 * A class for crash report data modification
     * @param controller The actual crash report controller
     * @param crashReport The crash report to store
     */
    CrashReportInsertTransaction(CrashReportController controller, KeyValueEntry crashReport) {
    	this.controller = controller;
    	this.crashReport = crashReport;    	
    }

    /**
     * Runs with the handle it is given and passes it the report captured at construction.
     */
    @Override
    public void a(u realm) {
    	realm.b(crashReport);
    }
}
