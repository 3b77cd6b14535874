/*
 * Formats a Bundle as {key=value, ...} for log lines.
 */
package com.elsarix.core.utils;

import android.os.Bundle;

/**
 * Readable forms of Android values for the log.
 */
public class DebugUtil
{
	public static String bundleToString( Bundle bundle )
	{
		if (bundle == null) return "null";
		StringBuilder result = new StringBuilder( "{" );
		for (String key : bundle.keySet())
		{
			// A length above 1 means an entry already follows the opening brace, so a separator
			// goes first.
			if (result.length() > 1) result.append( ", " );
			result.append( key ).append( "=" ).append( bundle.get( key ) );
		}
		return result.append( "}" ).toString();
	}
}
