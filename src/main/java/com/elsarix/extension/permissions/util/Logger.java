/*
 * message is a String.format pattern, so a literal percent sign must be written %%.
 */
package com.elsarix.extension.permissions.util;

import android.util.Log;

/**
 * Debug log of the extension, with format arguments.
 */
public class Logger
{
	public static void d( String tag, String message, Object... args )
	{
		Log.d( tag, String.format( message, args ) );
	}
}
