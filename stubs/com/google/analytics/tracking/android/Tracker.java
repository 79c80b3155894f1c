/*
 * Stand-in for the analytics SDK's Tracker: an analytics service that logs each hit it is sent.
 * Written for this project from its callers.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;

public class Tracker
{
	private final String trackingId;

	Tracker(String trackingId)
	{
		this.trackingId = trackingId;
	}

	public void send(Map<String, String> params)
	{
		// Only logs; the SDK queues the hit for sending.
		Log.i("Analytics", trackingId + " hit " + params);
	}
}
