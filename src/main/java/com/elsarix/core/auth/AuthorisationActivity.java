/*
 * Short-lived activity that makes one permission request, passes Android's answer to the static
 * listener, then finishes.
 */
package com.elsarix.core.auth;

import android.app.Activity;
import android.os.Bundle;

/**
 * Asks Android for the permissions in its intent and passes the answer to the waiting listener. The
 * runtime's own activity hands on only results and state changes, so the request is made here.
 */
public class AuthorisationActivity extends Activity
{
	public static final String EXTRA_PERMISSIONS = "permissions";

	private static final int RC_REQUEST_PERMISSIONS = 1;

	static AuthorisationRequestListener		_listener = null;


	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// Only on first creation; a recreated activity, for example after rotation, still gets the
		// answer to the request already made, so asking again is not needed.
		if (savedInstanceState == null)
		{
			requestPermissions( getIntent().getStringArrayExtra( EXTRA_PERMISSIONS ), RC_REQUEST_PERMISSIONS );
		}
	}


	@Override
	public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults )
	{
		if (_listener != null)
		{
			_listener.authorisationChanged( permissions, grantResults );
			// Cleared after one delivery, so an answer reaches a listener only once.
			_listener = null;
		}
		finish();
	}
}
