/*
 * Saves a crash report through AppUtils when a thread dies from an uncaught exception, then hands
 * the exception on to the handler stored statically by setDefaultHandler, which therefore must be
 * set first.
 */
package com.ralvevia.dmngapp.data;

import android.app.Activity;

import com.ralvevia.dmngapp.utils.AppUtils;

/**
 * The activity handler class
 *
 */
public class ActivityExceptionHandler implements Thread.UncaughtExceptionHandler
{
	Activity activity;
	private static Thread.UncaughtExceptionHandler defaultHandler;

	public ActivityExceptionHandler(Activity activity)
	{
		this.activity = activity;
	}

	public static void setDefaultHandler(Thread.UncaughtExceptionHandler defaultHandler)
	{
		ActivityExceptionHandler.defaultHandler = defaultHandler;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex)
	{
		// The report is saved before delegating, because the delegate handler may end the process.
		AppUtils.saveCrashReport(activity.getApplicationContext());

		// pass the exception on to the default handler
		defaultHandler.uncaughtException(thread, ex);
	}
}
