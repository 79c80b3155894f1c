/*
 * Stand-in for the ads SDK's AdRequest: an ad service that has no ads. Written for this project
 * from its callers.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest
{
	public static final String DEVICE_ID_EMULATOR = "emulator";
	public static final int ERROR_CODE_INTERNAL_ERROR = 0;
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	public static final int ERROR_CODE_NO_FILL = 3;

	/**
	 * Answers the listener later, on the main thread, as a real ad service does: there is never an
	 * ad to fill the request. The listener is read when the answer comes, not when the load starts.
	 */
	static void answer(final ListenerHolder holder)
	{
		// Every request fails with no fill, posted to the main looper; the SDK fetches an ad over
		// the network.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				AdListener listener = holder.getAdListener();
				if (listener != null)
				{
					listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	interface ListenerHolder
	{
		AdListener getAdListener();
	}

	public static final class Builder
	{
		public Builder addTestDevice(String deviceId)
		{
			return this;
		}

		public AdRequest build()
		{
			return new AdRequest();
		}
	}
}
