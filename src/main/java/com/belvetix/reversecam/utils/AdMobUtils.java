/*
 * Wraps AdMob banner and interstitial loading for one activity. loadBanner finds an AdView by id,
 * requests an ad with the emulator and a fixed set of devices marked as test devices, and shows
 * the view on success or hides it on failure. loadInterstitial builds and loads an interstitial,
 * then shows it on arrival only if interstitialVisible is false. Callers must call
 * setInterstitialVisible before loadInterstitial, because the flag is a Boolean that onAdLoaded
 * unboxes.
 */
package com.belvetix.reversecam.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.belvetix.reversecam.R;

public class AdMobUtils
{
	
	private Activity mActivity;
	/**
	 * Null until setInterstitialVisible is called; true keeps a loaded interstitial hidden, and
	 * false lets onAdLoaded show it.
	 */
	Boolean interstitialVisible;
	private AdView adview;
	private InterstitialAd mInterstitial;
	
	public AdMobUtils(Activity activity)
	{
		mActivity = activity;
	}
	
	public void loadBanner(int id)
	{
		adview = (AdView) mActivity.findViewById(id);
		// If the layout has no view with this id, no request is made and nothing happens.
		if (adview != null)
		{
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("F1910E3E9DCD442E03F4FA362112983C")
					.addTestDevice("85361F1F391FC9B54EDEB0976138B704")
					.addTestDevice("315598764D569F2E6EE53C6E0E3096C3")
					.addTestDevice("84983B1155191086646C7E80DC091837")
					.addTestDevice("308D0BCBB28108B8ADAFDBCD36A7914D").build();
			
			adview.setAdListener(new AdListener()
			{
				@Override
				public void onAdLoaded()
				{
					// The banner is made visible only after an ad arrives, and it is removed from
					// layout with GONE when loading fails.
					adview.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdFailedToLoad(int errorCode)
				{
					adview.setVisibility(View.GONE);
				}
			});
			
			adview.loadAd(adRequest);
		}
	}
	
	public void loadInterstitial()
	{
		mInterstitial = new InterstitialAd(mActivity);
		mInterstitial.setAdUnitId(mActivity.getResources().getString(R.string.full_id));
		
				AdRequest.Builder adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
						.addTestDevice("F1910E3E9DCD442E03F4FA362112983C")
						.addTestDevice("85361F1F391FC9B54EDEB0976138B704")
						.addTestDevice("315598764D569F2E6EE53C6E0E3096C3")
						.addTestDevice("84983B1155191086646C7E80DC091837")
						.addTestDevice("308D0BCBB28108B8ADAFDBCD36A7914D");
				mInterstitial.loadAd(adRequest.build());

		mInterstitial.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				Log.d("loaded", "onAdLoaded");
				// The ad is shown only if it reports as loaded and the visibility flag is false at
				// the moment of arrival.
				if (mInterstitial.isLoaded())
				{
					
					if (!interstitialVisible)
					{
						mInterstitial.show();
					}
				}
				else
				{
					Log.d("Not show", "Interstitial ad was not ready to be shown.");
				}
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				String message = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
				Log.d("Loaded", message);
			}
		});
	}
	
	/**
	 * Codes other than the four listed leave the empty string, so the logged message reads
	 * "onAdFailedToLoad ()".
	 */
	private String getErrorReason(int errorCode)
	{
		String errorReason = "";
		switch (errorCode)
		{
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				errorReason = "Internal error";
				break;
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				errorReason = "Invalid request";
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				errorReason = "Network Error";
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				errorReason = "No fill";
				break;
		}
		return errorReason;
	}
	
	public void setInterstitialVisible(boolean bValue)
	{
		interstitialVisible = bValue;
	}
	
}
