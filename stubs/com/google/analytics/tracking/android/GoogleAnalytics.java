/*
 * Stand-in for the analytics SDK's GoogleAnalytics: hands out trackers that log their hits.
 * Written for this project from its callers.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics
{
	private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

	public static GoogleAnalytics getInstance(Context context)
	{
		return INSTANCE;
	}

	public Tracker getTracker(String trackingId)
	{
		// Always a new tracker here; the SDK reuses one per id.
		return new Tracker(trackingId);
	}
}
