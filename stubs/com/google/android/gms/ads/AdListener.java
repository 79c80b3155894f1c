/*
 * Stand-in for the ads SDK's AdListener: an ad service that has no ads. Written for this project
 * from its callers.
 */
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded()
	{
	}

	public void onAdFailedToLoad(int errorCode)
	{
	}
}
