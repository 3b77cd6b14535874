/*
 * Checks and requests runtime permissions through the context's activity. Checks read the
 * activity's permission state at the moment of the call. A request stores the listener in
 * AuthorisationActivity's static field and then starts that activity with the names as an extra,
 * so the answer arrives later and separately from the call.
 */
package com.elsarix.core.auth;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.elsarix.core.utils.IExtensionContext;

/**
 * Checks and requests runtime permissions for an extension context's activity. Requests go through
 * AuthorisationActivity, and Android's answer reaches the listener.
 */
public class Authorisation
{
	/**
	 * The activity is fetched from the context on every call, so each check and request uses
	 * whatever activity the context holds at that moment.
	 */
	private IExtensionContext				_extContext;
	private AuthorisationRequestListener	_listener;


	public Authorisation( IExtensionContext context, AuthorisationRequestListener listener )
	{
		_extContext = context;
		_listener = listener;
	}


	public boolean hasPermission( String permission )
	{
		// True only for PERMISSION_GRANTED; a denied or unknown permission gives false.
		return _extContext.getActivity().checkSelfPermission( permission ) == PackageManager.PERMISSION_GRANTED;
	}


	/**
	 * True when every permission of the set is granted
	 */
	public boolean hasPermissions( String[] permissions )
	{
		// Stops at the first missing permission; an empty array returns true.
		for (String permission : permissions)
		{
			if (!hasPermission( permission )) return false;
		}
		return true;
	}


	public boolean shouldExplainPermission( String permission )
	{
		return _extContext.getActivity().shouldShowRequestPermissionRationale( permission );
	}


	/**
	 * True when Android would have the app explain any permission of the set
	 */
	public boolean shouldExplainPermissions( String[] permissions )
	{
		for (String permission : permissions)
		{
			// Stops at the first permission that needs a rationale; an empty array returns false.
			if (shouldExplainPermission( permission )) return true;
		}
		return false;
	}


	public boolean requestPermissions( String[] permissions )
	{
		Activity activity = _extContext.getActivity();
		// Set before the start so the listener is in place when the answer comes; as a static
		// field, a later request overwrites it.
		AuthorisationActivity._listener = _listener;
		Intent intent = new Intent( activity, AuthorisationActivity.class );
		intent.putExtra( AuthorisationActivity.EXTRA_PERMISSIONS, permissions );
		activity.startActivity( intent );
		// Returns true once startActivity returns; whether anything was granted reaches the caller
		// only through the listener.
		return true;
	}
}
