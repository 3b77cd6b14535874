/*
 * Always the empty JSON object text, {}.
 */
package com.elsarix.extension.permissions.events;

import org.json.JSONObject;

/**
 * The data of a settings event: a settings screen closed, with nothing more to say.
 */
public class SettingsEvent
{
	public static String formatForEvent()
	{
		return new JSONObject().toString();
	}
}
