/*
 * Builds the JSON value for a picked-folder event; slashes come out escaped, as content:\/\/....
 */
package com.elsarix.extension.permissions.events;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The data of a permissions event: the path that was picked.
 */
public class PermissionsEvent
{
	public static String formatForEvent( String path )
	{
		Map<String, Object> data = new HashMap<String, Object>();
		data.put( "path", path );
		return new JSONObject( data ).toString();
	}
}
