/*
 * Bridges the AIR runtime to the permissions logic. getFunctions maps ActionScript function names
 * to native function objects. The constructor registers this context with the activity wrapper so
 * it receives activity results and lifecycle changes. Those callbacks are fanned out to a list of
 * ActivityStateListener objects, which the lazily built PermissionsController joins when it is
 * created. The controller is created on the first controller() call or the first STARTED state,
 * and dispose unregisters from the wrapper and disposes it.
 */
package com.elsarix.extension.permissions;

import android.content.Intent;
import android.content.res.Configuration;

import com.adobe.air.ActivityResultCallback;
import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.StateChangeCallback;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.permissions.functions.ImplementationFunction;
import com.elsarix.extension.permissions.functions.IsSupportedFunction;
import com.elsarix.extension.permissions.functions.VersionFunction;
import com.elsarix.extension.permissions.functions.environment.IsExternalStorageManagerFunction;
import com.elsarix.extension.permissions.functions.permissions.AuthorisationStatusForPermissionFunction;
import com.elsarix.extension.permissions.functions.permissions.AuthorisationStatusFunction;
import com.elsarix.extension.permissions.functions.permissions.CanOpenDeviceSettingsFunction;
import com.elsarix.extension.permissions.functions.permissions.HasAuthorisationForPermissionFunction;
import com.elsarix.extension.permissions.functions.permissions.HasAuthorisationFunction;
import com.elsarix.extension.permissions.functions.permissions.OpenDeviceSettingsFunction;
import com.elsarix.extension.permissions.functions.permissions.OpenDirectoryFunction;
import com.elsarix.extension.permissions.functions.permissions.RequestAuthorisationForPermissionFunction;
import com.elsarix.extension.permissions.functions.permissions.RequestAuthorisationFunction;
import com.elsarix.extension.permissions.functions.permissions.SetPermissionsFunction;
import com.elsarix.extension.permissions.functions.settings.CanWriteFunction;
import com.elsarix.extension.permissions.functions.settings.ShowManageAllFileAccessPermissionFunction;
import com.elsarix.extension.permissions.functions.settings.ShowManageAppAllFileAccessPermissionFunction;
import com.elsarix.extension.permissions.functions.settings.ShowManageSettingsScreenFunction;
import com.elsarix.extension.permissions.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PermissionsContext extends FREContext implements IExtensionContext, StateChangeCallback, ActivityResultCallback
{

	public static final String 					TAG					= "PermissionsContext";

	public boolean								v					= true;
	
	/**
	 * Created on demand by controller(); it stays null until then, so code that needs it must go
	 * through controller() rather than this field.
	 */
	private PermissionsController				_controller			= null;

	private AndroidActivityWrapper				_aaw;
	private ArrayList<ActivityStateListener>	_stateListeners;
	
	
	// Constructor - Configure this object and initialise variables
	public PermissionsContext()
	{
		// Registering here means results and state changes start flowing as soon as the runtime
		// creates the context, before any controller exists.
		_aaw = AndroidActivityWrapper.GetAndroidActivityWrapper();
		_aaw.addActivityResultListener( this );
		_aaw.addActivityStateChangeListner( this );
		_stateListeners = new ArrayList<ActivityStateListener>();
	}
	
	
	/**
	 * Clears references to context etc and frees memory
	 */
	@Override
	public void dispose()
	{
		// The listener list is cleared before unregistering, so a callback that still arrives
		// finds no listeners; the null checks let dispose run twice without failing.
		_stateListeners.clear();
		if (_aaw != null)
		{
			_aaw.removeActivityResultListener( this );
			_aaw.removeActivityStateChangeListner( this );
			_aaw = null;
		}
		if (_controller != null)
		{
			_controller.dispose();
			_controller = null;
		}
	}
	

	/**
	 * Get a list of functions given - this is the ActionScript names mapped to the native functions
	 */
	@Override
	public Map<String, FREFunction> getFunctions()
	{
		// A new map is built on every call, and each entry gets its own function instance; the
		// keys must match the names the ActionScript side calls.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		
		functionMap.put( "isSupported", 							new IsSupportedFunction() );
		functionMap.put( "version", 								new VersionFunction() );
		functionMap.put( "implementation", 							new ImplementationFunction() );
		
		
		functionMap.put( "canOpenDeviceSettings",  					new CanOpenDeviceSettingsFunction() );
		functionMap.put( "openDeviceSettings",  					new OpenDeviceSettingsFunction() );
		
		
		functionMap.put( "setPermissions",  						new SetPermissionsFunction() );
		functionMap.put( "hasAuthorisation",  						new HasAuthorisationFunction() );
		functionMap.put( "authorisationStatus",  					new AuthorisationStatusFunction() );
		functionMap.put( "requestAuthorisation",  					new RequestAuthorisationFunction() );

		functionMap.put( "hasAuthorisationForPermission",  			new HasAuthorisationForPermissionFunction() );
		functionMap.put( "authorisationStatusForPermission",  		new AuthorisationStatusForPermissionFunction() );
		functionMap.put( "requestAuthorisationForPermission",  		new RequestAuthorisationForPermissionFunction() );

		functionMap.put( "openDirectory",  							new OpenDirectoryFunction() );
		
		functionMap.put( "settings_canWrite",  						new CanWriteFunction() );
		functionMap.put( "settings_showManageSettingsScreen",  		new ShowManageSettingsScreenFunction() );
		functionMap.put( "settings_showManageAllFileAccessPermission",	new ShowManageAllFileAccessPermissionFunction() );
		functionMap.put( "settings_showManageAppAllFileAccessPermission",	new ShowManageAppAllFileAccessPermissionFunction() );

		functionMap.put( "environment_isExternalStorageManager",		new IsExternalStorageManagerFunction() );
		
		return functionMap;
	}

	/**
	 * Returns the controller instance - create it if necessary
	 */
	public PermissionsController controller()
	{
		// The new controller is added as a state listener exactly once, here, so lifecycle and
		// result callbacks reach it from then on.
		if (_controller == null)
		{
			_controller = new PermissionsController( this );
			addStateListener( _controller );
		}
		return _controller;
	}

	
	
	/**
	 * Utility function to add an ActivityStateListener
	 */
	public void addStateListener(ActivityStateListener listener)
	{
		_stateListeners.add(listener);
	}	
	
	
	///
	/// State Listeners
	///
	
	/**
	 * Called to get the result from another activity
	 */
	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		Logger.d( TAG, "onActivityResult( %d, %d, ... )", requestCode, resultCode );
		// Every registered listener sees every result; each one decides by request code whether
		// the result is its own.
		for (ActivityStateListener listener : _stateListeners)
		{
			listener.onActivityResult( requestCode, resultCode, data );
		}
	}

	
	/**
	 * Deal with an application LifeCycle state change event - the event is passed on to the
	 * state listeners and the controller is created once the activity has started.
	 */
	@Override
	public void onActivityStateChanged(AndroidActivityWrapper.ActivityState state)
	{
		try
		{
			
			// The loop and switch share one try block, so an exception in one listener skips the
			// listeners after it and is silently dropped; RESUMED is the last case, so it needs no
			// break.
			for (ActivityStateListener listener : _stateListeners)
			{
				switch (state)
				{

					case STARTED:
					listener.onStart();
						break;

					case STOPPED:
					listener.onStop();
						break;

					case PAUSED:
					listener.onPause();
						break;

					case RESTARTED:
					listener.onRestart();
						break;

					case DESTROYED:
					listener.onDestroy();
						break;

					case RESUMED:
						listener.onResume();

				}
			}
		}
		catch (Exception e)
		{
		}

		// On STARTED the controller is created after the loop, so a controller created at this
		// point does not receive that onStart call, only later states.
		switch (state)
		{
			case STARTED:
			{
				controller();
			}
		}

	}

	
	@Override
	public void onConfigurationChanged(Configuration configuration)
	{
		for (ActivityStateListener listener : _stateListeners)
		{
			listener.onConfigurationChanged( configuration );
		}
	}


	/**
	 * Events are sent asynchronously, and any failure to dispatch is ignored, so callers get no
	 * signal when an event is lost.
	 */
	@Override
	public void dispatchEvent( String eventName, String eventValue )
	{
		try
		{
			dispatchStatusEventAsync( eventName, eventValue );
		}
		catch( Exception e )
		{
		}
	}
	
	
}
