/*
 * Builds the JSON text sent as an authorisation event's value.
 */
package com.elsarix.core.auth.events;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The data of an authorisation event: the status and the identifier of the extension that sent it.
 */
public class AuthorisationEvent
{
	public static String formatForEvent( String status, String identifier )
	{
		Map<String, Object> data = new HashMap<String, Object>();
		data.put( "status", status );
		data.put( "identifier", identifier );
		// Key order in the output follows the HashMap, not the order of the put calls; the tests
		// see identifier before status.
		return new JSONObject( data ).toString();
	}
}
