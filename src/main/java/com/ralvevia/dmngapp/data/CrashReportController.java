package com.ralvevia.dmngapp.data;

import android.content.Context;

import com.ralvevia.dmngapp.models.KeyValueEntry;
import com.ralvevia.dmngapp.utils.Logger;

import io.realm.af;
import io.realm.aq;
import io.realm.u;

import java.util.ArrayList;
import java.util.List;

/**
 * The class for crash report
 *
 */
public class CrashReportController
{
	/**
	 * Both fields are static. close() clears only the handle, so the next getInstance call reopens
	 * it and keeps the same instance.
	 */
	private static CrashReportController instance = null;
	private static u realm = null;
	
	/**
	 * Returns a new or stored crash report object
	 * @param context The application's environment
	 * @return The actual crash report object
	 */
	public static synchronized CrashReportController getInstance(Context context)
	{
		// synchronized, so concurrent first calls cannot create two instances or open the handle
		// twice.
		if (instance == null)
			instance = new CrashReportController();
		
		if (realm == null)
		{
			u.a(context);
		    u.b(new af().a().b());	  
		    realm = u.k();
		}	
		
		return instance;
	}

	/**
	 * Gets the list of whole crash reports
	 * @return The list of crash reports as KeyValueEntry
	 */
	public List<KeyValueEntry> getCrashReports()
	{
		List crashReports = new ArrayList<KeyValueEntry>();
		aq realmCrashReports = realm.a(KeyValueEntry.class).b();
		
		Logger.info("CrashReportController", "getCrashReportsFromDatabase - realmCrashReports.size(): " + realmCrashReports.size());
		for(int i = 0; i < realmCrashReports.size(); i++)
		{
			crashReports.add(realm.c(realmCrashReports.a(i)));
		}
		
		return crashReports;
	}

	/**
	 * Delete all old crash reports from database
	 * @param limit The number of newest crash reports to keep
	 */
	public void removeOldCrashReports(final int limit)
	{
		Logger.info("CrashReportController", "removeOlderCrashReportsFromDatabase - limit: " + limit);
		
		aq realmCrashReports = realm.a(KeyValueEntry.class).a("key");
		
		// Nothing is removed when the count is at or below the limit.
		if(realmCrashReports.size() > limit)
		{
			// remove all crash reports older than the limit
			for(int i = realmCrashReports.size() - limit - 1 ; i >= 0 ; i--)
			{
				realm.a(new CrashReportDeleteTransaction(this, realmCrashReports, i));
			}
		}
	}
	
	/**
	 * Adds new crash report to database
	 * @param crashReport The crash report to store
	 */
	public void addCrashReport(KeyValueEntry crashReport)
	{
		realm.a(new CrashReportInsertTransaction(this, crashReport));
	}
	
	/**
	 * Closes the database object
	 */
	public void close()
	{
		// A second call does nothing once the handle is null.
		if (realm != null)
		{
			realm.close();
			realm = null;
		}
	}
}
