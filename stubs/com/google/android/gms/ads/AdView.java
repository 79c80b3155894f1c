/*
 * Stand-in for the ads SDK's banner AdView: an ad service that has no ads, so every load fails
 * with no fill. Written for this project from its callers.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements AdRequest.ListenerHolder
{
	private AdListener adListener;

	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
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
		// Never loads an ad; the SDK's AdView requests and shows a banner.
		AdRequest.answer(this);
	}
}
