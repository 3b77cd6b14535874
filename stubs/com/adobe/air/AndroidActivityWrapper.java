/*
 * One shared instance keeps the activity and two listener lists; each relay method loops over a
 * copy of its list, so a listener can add or remove listeners while being called.
 */
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.ArrayList;

/**
 * Stand-in for the AIR runtime's AndroidActivityWrapper: holds the runtime's activity and relays its
 * results, states and configuration changes to the registered listeners. The runtime's side sets the
 * activity and calls the relay methods.
 */
public class AndroidActivityWrapper
{
	public enum ActivityState
	{
		STARTED, RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED
	}

	private static final AndroidActivityWrapper	_instance = new AndroidActivityWrapper();

	private Activity								_activity = null;
	private ArrayList<ActivityResultCallback>		_resultListeners = new ArrayList<ActivityResultCallback>();
	private ArrayList<StateChangeCallback>			_stateListeners = new ArrayList<StateChangeCallback>();


	public static AndroidActivityWrapper GetAndroidActivityWrapper()
	{
		return _instance;
	}


	public Activity getActivity()
	{
		return _activity;
	}


	public void setActivity( Activity activity )
	{
		_activity = activity;
	}


	public void addActivityResultListener( ActivityResultCallback listener )
	{
		_resultListeners.add( listener );
	}


	public void removeActivityResultListener( ActivityResultCallback listener )
	{
		_resultListeners.remove( listener );
	}


	public void addActivityStateChangeListner( StateChangeCallback listener )
	{
		_stateListeners.add( listener );
	}


	public void removeActivityStateChangeListner( StateChangeCallback listener )
	{
		_stateListeners.remove( listener );
	}


	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		for (ActivityResultCallback listener : new ArrayList<ActivityResultCallback>( _resultListeners ))
		{
			listener.onActivityResult( requestCode, resultCode, data );
		}
	}


	public void onActivityStateChanged( ActivityState state )
	{
		for (StateChangeCallback listener : new ArrayList<StateChangeCallback>( _stateListeners ))
		{
			listener.onActivityStateChanged( state );
		}
	}


	public void onConfigurationChanged( Configuration configuration )
	{
		for (StateChangeCallback listener : new ArrayList<StateChangeCallback>( _stateListeners ))
		{
			listener.onConfigurationChanged( configuration );
		}
	}
}
