/*
 * Reports whether the app holds all-files access, on API 30 and later, for a chosen volume.
 */
package com.elsarix.extension.permissions.environment;

import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Answers questions about the device's storage environment.
 */
public class EnvironmentController
{
	/**
	 * The controller keeps no state, so there is nothing to release.
	 */
	public void dispose()
	{
	}


	/**
	 * Whether the app manages all files: of the volume holding the preferred path where one is given,
	 * else of the primary volume. There is no such state below API 30.
	 */
	public boolean isExternalStorageManager( String preferredPath )
	{
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return false;
		// Null and the empty string both fall back to the primary external storage directory.
		boolean hasPath = preferredPath != null && preferredPath.length() > 0;
		return Environment.isExternalStorageManager( hasPath ? new File( preferredPath ) : Environment.getExternalStorageDirectory() );
	}
}
