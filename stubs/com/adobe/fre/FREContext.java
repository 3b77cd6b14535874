package com.adobe.fre;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;

import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Stand-in for the AIR runtime's FREContext: the runtime reads the context's functions, gives it the
 * runtime's activity, and receives its status events through the listener it sets.
 */
public abstract class FREContext
{
	private BiConsumer<String, String>	_statusEventListener = null;


	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();


	public Activity getActivity()
	{
		return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
	}


	public void setStatusEventListener( BiConsumer<String, String> listener )
	{
		_statusEventListener = listener;
	}


	/**
	 * Runs at once on the calling thread, unlike AIR, which queues the event for ActionScript.
	 */
	public void dispatchStatusEventAsync( String code, String level )
	{
		if (_statusEventListener != null)
		{
			_statusEventListener.accept( code, level );
		}
	}
}
