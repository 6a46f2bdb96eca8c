package com.zalnetec.s.utils;

import android.util.Log;

/**
 * 调试模式打开后才写日志，都用同一个 tag。
 */
public final class Logger
{
	public static final String TAG = "IDMSSdk";

	private static boolean debug = false;

	/**
	 * There is no call to switch it off again.
	 */
	public static void setDebugMode()
	  {
		debug = true;
	  }

	public static void log(Object obj)
	  {
		if (debug)
			Log.d(TAG, String.valueOf(obj));
	  }
}
