/*
 * Stand-in for the ads SDK's InterstitialAd: an ad service that has no ads, so every load fails
 * with no fill and nothing is ever shown. Written for this project from its callers.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd implements AdRequest.ListenerHolder
{
	private AdListener adListener;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener listener)
	{
		adListener = listener;
	}

	@Override
	public AdListener getAdListener()
	{
		return adListener;
	}

	public void loadAd(AdRequest request)
	{
		AdRequest.answer(this);
	}

	public boolean isLoaded()
	{
		// Always false, unlike the SDK, which is true once an ad loads.
		return false;
	}

	public void show()
	{
	}
}
