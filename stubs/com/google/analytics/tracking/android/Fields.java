/*
 * Stand-in for the analytics SDK's Fields: the hit keys that the screens use. Written for this
 * project from its callers.
 */
package com.google.analytics.tracking.android;

public class Fields
{
	public static final String HIT_TYPE = "&t";
	public static final String SCREEN_NAME = "&cd";
}
