/*
 * Holds the app's package name and the store and web addresses built from it, plus a check for a
 * usable network connection.
 */
package com.belvetix.reversecam.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class BelvetixUtils
{
	public static final String PACKAGE_NAME = "com.belvetix.reversecam";
	public static final String APP_URL = "https://play.google.com/store/apps/details?id="+PACKAGE_NAME;
	public static String WEB_URL = "http://203.0.113.10/advt/json/advertiseAll?id="+PACKAGE_NAME+"&device=p";
	public static boolean isNetworkConnection(Context context)
    {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Returns false when there is no active network (null info), and true only when the
        // network is both available and connected.
        return (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected());
    }
}
