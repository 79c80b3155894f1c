/*
 * Holds values shared across the app as public statics. Some are mutable state: the context, the
 * activity, media paths, processing flags and the notification manager. Others are fixed codes:
 * message codes 0–4, intent extra key names, a broadcast action string and process ids 1–5.
 */
package com.lorvivio.ffmpegsample;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import java.io.File;

public class Constant {
	public static Context mContext;
	public static Activity mActivity;
	public static String s1;

	public static String ffmpegLocation;
	public static String CPU_ABI = null;
	public static File mediaDirectory = null;
	public static String path = null;
	public static String AUDIOPATH = null;
	public static boolean flagAudio = false;

	public static boolean processFlag = false;
	public static int notificationId = 0;
	public static int processId = 0;

	/**
	 * Message codes. PROGRESS_COUNT (0) sits apart from the others, so a switch over these sees
	 * five distinct values.
	 */
	public static final int UPDATE_PROGRESS = 1;
	public static final int RESULT = 2;
	public static final int TITLE = 3;
	public static final int PROCESSRUN = 4;
	public static final int PROGRESS_COUNT = 0;

	public static final String PATH = "PATH";
	public static final String DATA = "DATA";
	public static final String PCOUNT = "PCOUNT";
	public static final String PERC = "PERC";
	public static final String COMMAND = "COMMAND";
	public static final String FILTER = "com.lorvivio.ffmpegsample.REQUEST_PROCESSED";

	/**
	 * The process ids start at 1, so turning one into an index for the five-element arrays below
	 * means subtracting 1.
	 */
	public static final int PROCESS_1 = 1;
	public static final int PROCESS_2 = 2;
	public static final int PROCESS_3 = 3;
	public static final int PROCESS_4 = 4;
	public static final int PROCESS_5 = 5;

	public static NotificationManager notificationManager = null;
	/**
	 * Only the array reference is final; its elements can still be reassigned.
	 */
	public static final boolean[] PROCESS_RUNING = { true, true, true, true,
			true };
	public static boolean[] PROCESS_RUNING_TEMP = { false, false, false, false,
			false };
}
