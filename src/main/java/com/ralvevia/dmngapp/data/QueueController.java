package com.ralvevia.dmngapp.data;

import android.content.Context;

import com.ralvevia.dmngapp.models.ForwardFile;
import com.ralvevia.dmngapp.utils.Logger;

import io.realm.af;
import io.realm.aq;
import io.realm.u;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The class for handling queue data elements
 *
 */
public class QueueController
{
	/**
	 * Both fields are static. close() clears only the handle, so the next getInstance call reopens
	 * it and keeps the same instance.
	 */
	private static QueueController instance = null;
	private static u realm = null;
	
	/**
	 * Constructs the instance points to the Queue data
	 * @param context The actual environment
	 * @return The actual instance
	 */
	public static synchronized QueueController getInstance(Context context)
	{
		// synchronized, so concurrent first calls cannot create two instances or open the handle
		// twice.
		if (instance == null)
			instance = new QueueController();
			
		if (realm == null)
		{
			u.a(context);
		    u.b(new af().a().b());
		    realm = u.k();
		}

		return instance;
	}
	
	/**
	 * Gets the whole queue elements whose files still exist
	 * @return The queue list of ForwardFile 
	 */
	public List<ForwardFile> getFiles()
	{				
		List<ForwardFile> forwardFiles = new ArrayList<ForwardFile>(); 

		aq realmForwardFiles = realm.a(ForwardFile.class).b();
		Logger.info("QueueController", "getFilesFromDatabase - realmForwardFiles.size(): " + realmForwardFiles.size());
		
		for(int i = 0; i < realmForwardFiles.size(); i++)
		{
			ForwardFile forwardFile = (ForwardFile) realm.c(realmForwardFiles.a(i));
			// Entries whose file no longer exists on disk are left out of the result but stay
			// stored.
			File file = new File(forwardFile.g());
			if(file.exists())
				forwardFiles.add(forwardFile);
		}
		
		return forwardFiles;		
	}
	
	/**
	 * Adds a new file to the queue list if no entry has the same name
	 * @param forwardFile The file to add
	 */
	public void addFile(ForwardFile forwardFile)
	{
		// A file whose name is already queued is skipped, even if its path differs.
		if(realm.a(ForwardFile.class).a("name", forwardFile.getFileName()).a() == 0L)						
			realm.a(new AddQueueFileTransaction(this, forwardFile));		
	}

	/**
	 * Adds new files to the queue list
	 * @param newForwardFiles The files to add
	 */
	public void addFiles(List<ForwardFile> newForwardFiles)
	{
		Logger.info("QueueController", "addFiles - newForwardFiles.size(): " + newForwardFiles.size());
		// Each file goes through addFile, so each one gets its own name check and transaction.
		for(int i = 0 ; i < newForwardFiles.size() ; i++)
			addFile(newForwardFiles.get(i));
	}
	
	/**
	 * Removes all entries from queue list 
	 */
	public void removeAllFiles()
	{
		Logger.info("QueueController", "removeAllFilesFromDatabase");
		aq realmForwardFiles = realm.a(ForwardFile.class).b();
		
		Logger.info("QueueController", "realmForwardFiles.size(): " + realmForwardFiles.size());
		// No transaction is started when the queue is already empty.
		if(realmForwardFiles.size() > 0)
			realm.a(new RemoveAllQueueFilesTransaction(this, realmForwardFiles));
	}

	/**
	 * Removes one entry from the queue list
	 * @param forwardFile The selected entry
	 */
	public void removeFile(ForwardFile forwardFile)
	{
		Logger.info("QueueController", "removeFile - forwardFile.name: " + forwardFile.getFileName());
	 	// The lookup uses the name alone; the other fields of forwardFile are not compared.
	 	aq realmForwardFiles = realm.a(ForwardFile.class).a("name", forwardFile.getFileName()).b();
		realm.a(new RemoveQueueFileTransaction(this, realmForwardFiles));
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
