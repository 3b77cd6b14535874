/*
 * The part of an extension context that controllers use: its activity, and named events carrying a
 * string value.
 */
package com.elsarix.core.utils;

import android.app.Activity;

/**
 * What an extension's controllers need of its context: the activity, and a way to send events.
 */
public interface IExtensionContext
{
	Activity getActivity();

	void dispatchEvent( String eventName, String eventValue );
}
