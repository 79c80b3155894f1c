/*
 * Stand-in for the analytics SDK's EasyTracker: logs each activity start and stop it is told of.
 * Written for this project from its callers.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker
{
	private static final EasyTracker INSTANCE = new EasyTracker();

	public static EasyTracker getInstance(Context context)
	{
		// Ignores context; the SDK's EasyTracker reads its resource settings through it.
		return INSTANCE;
	}

	public void activityStart(Activity activity)
	{
		Log.i("Analytics", "activityStart " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity)
	{
		Log.i("Analytics", "activityStop " + activity.getClass().getSimpleName());
	}
}
