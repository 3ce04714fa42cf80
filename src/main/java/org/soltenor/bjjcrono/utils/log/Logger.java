/*
 * Writes tagged messages under the single tag GENERAL_TAG and puts each caller tag in brackets
 * before the text. Debug and Info log only when isChannelEnable allows the channel. It returns
 * false for every channel, so only Error reaches the log.
 */
package org.soltenor.bjjcrono.utils.log;

import android.util.Log;

public class Logger {
	public static String GENERAL_TAG= "AppLog";

	public static void Debug(String tag, String text) {
		Debug(tag, text, LoggerChannel.C_DEFAULT);
	}
	
	public static void Debug(String tag, String text, LoggerChannel channel) {
		if (isChannelEnable(channel)) {
			Log.d(GENERAL_TAG, "["+tag+"] ***" + text);
			
			// Debug also echoes to standard output, with both tags in brackets.
			System.out.println("[" + GENERAL_TAG+"]["+tag+"] ***" + text);
		}
	}
	
	public static void Error(String tag, String text) {
		Log.e(GENERAL_TAG, "["+tag+"] " + text);
	}
	
	public static void Info(String tag, String text, LoggerChannel channel) {
		if (isChannelEnable(channel)) 
			Log.i(GENERAL_TAG, "["+tag+"] " + text);
	}
	private static boolean isChannelEnable(LoggerChannel channel) {
		return false;
	}
}
