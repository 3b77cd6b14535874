/*
 * Carries out the permission and settings operations behind the extension's native functions.
 * Permission checks and requests go through an Authorisation object built around the extension
 * context, which reports grant changes back through authorisationChanged. Settings screens and the
 * directory picker are started with fixed request codes; onActivityResult, reached through the
 * context's listener list, matches those codes and dispatches a named event for each. The
 * permission set used by the group methods must be stored first with setPermissions. Until then it
 * is empty.
 */
package com.elsarix.extension.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.text.TextUtils;

import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.auth.Authorisation;
import com.elsarix.core.auth.AuthorisationRequestListener;
import com.elsarix.core.auth.events.AuthorisationEvent;
import com.elsarix.core.utils.DebugUtil;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.permissions.environment.EnvironmentController;
import com.elsarix.extension.permissions.events.PermissionsEvent;
import com.elsarix.extension.permissions.events.SettingsEvent;
import com.elsarix.extension.permissions.util.Errors;
import com.elsarix.extension.permissions.util.Logger;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class PermissionsController extends ActivityStateListener implements AuthorisationRequestListener
{

	/**
	 * Request codes passed to startActivityForResult; onActivityResult uses them to tell its own
	 * results apart from other activities' results.
	 */
	public static final int RC_OPEN_DOCUMENT = 432990;
	
	public static final int RC_MANAGE_WRITE_SETTINGS = 432212;
	public static final int RC_MANAGE_ALL_FILES_ACCESS_PERMISSION = 432213;
	public static final int RC_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION = 432214;


	private static final String TAG = "PermissionsController";

	private IExtensionContext	_extContext;
	private Authorisation		_auth;
	/**
	 * Shared by authorisationStatus, hasAuthorisation and requestAuthorisation; it holds whatever
	 * array setPermissions last stored.
	 */
	private String[]			_permissions;

	private EnvironmentController		_environment = null;


	// Constructor - Configure this object and initialise variables
	public PermissionsController(IExtensionContext context)
	{
		_extContext = context;
		_auth = new Authorisation( _extContext, this );
		_permissions = new String[]{};
	}


	public void dispose()
	{
		if (_environment != null)
		{
			_environment.dispose();
			_environment = null;
		}
	}


	public boolean canOpenDeviceSettings()
	{
		Logger.d( TAG, "canOpenDeviceSettings()" );
		Intent intent = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS );
		// The settings screen is treated as available only if at least one activity resolves this
		// intent for the app's own package URI.
		intent.setData( Uri.parse( "package:" + _extContext.getActivity().getPackageName() ) );
		List<ResolveInfo> list = _extContext.getActivity().getPackageManager().queryIntentActivities( intent, 0 );
		return (list.size() > 0);
	}


	public boolean openDeviceSettings()
	{
		Logger.d( TAG, "openDeviceSettings()" );
		// Returns true once the screen resolves, even if startActivity then throws, because the
		// exception is only printed.
		if (canOpenDeviceSettings())
		{
			Intent intent;
			try
			{
				intent = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS );
				intent.setData( Uri.parse( "package:" + _extContext.getActivity().getPackageName() ) );
				_extContext.getActivity().startActivity( intent );
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return true;
		}
		return false;
	}


	public boolean setPermissions(String[] permissions)
	{
		Logger.d( TAG, "setPermissions( %s )", Arrays.toString( permissions ) );
		// The caller's array reference is stored as given, replacing the previous set entirely
		// rather than merging with it.
		_permissions = permissions;
		return true;
	}


	///
	/// Authorisation Helpers
	///
	///  Implement the helper functions for all the ways to check and request
	/// authorisation. All the functions rely on the functions passed through to
	/// the Authorisation object
	///


	public String authorisationStatus()
	{
		Logger.d( TAG, "authorisationStatus()" );
		// The checks run in order, so a fully granted set reports "authorised" even if an
		// explanation would also be due; "should_explain" wins over "not_determined" only when the
		// set is not fully granted.
		if (_auth.hasPermissions( _permissions ))
		{
			return "authorised";
		}
		if (_auth.shouldExplainPermissions( _permissions ))
		{
			return "should_explain";
		}
		return "not_determined";
	}


	public boolean hasAuthorisation()
	{
		Logger.d( TAG, "hasAuthorisation()" );
		return _auth.hasPermissions( _permissions );
	}


	public boolean hasAuthorisationForPermission(String permission)
	{
		Logger.d( TAG, "hasAuthorisationForPermission( %s )", permission );
		return _auth.hasPermission( permission );
	}


	public boolean requestAuthorisation()
	{
		Logger.d( TAG, "requestAuthorisation()" );
		return _auth.requestPermissions( _permissions );
	}


	public String authorisationStatusForPermission(String permission)
	{
		Logger.d( TAG, "authorisationStatusForPermission( %s )", permission );
		if (_auth.hasPermission( permission ))
		{
			return "authorised";
		}
		if (_auth.shouldExplainPermission( permission ))
		{
			return "should_explain";
		}
		return "not_determined";
	}


	public boolean requestAuthorisationForPermission(String permission)
	{
		Logger.d( TAG, "requestAuthorisationForPermission( %s )", permission );
		// A single permission is wrapped in a one-element array so it uses the same request path
		// as the stored set.
		return _auth.requestPermissions( new String[]{ permission } );
	}


	///
	/// Authorisation Listener
	///

	@Override
	public void authorisationChanged(String[] permissions, int[] grantResults)
	{
		Logger.d( TAG, "authorisationChanged( %s )", TextUtils.join( ",", permissions ) );
		// The grant arrays are not used: the status is recomputed for the whole stored set, so the
		// event reports, for example, "not_determined" if only one of several permissions was
		// granted.
		_extContext.dispatchEvent( "authorisation:changed", AuthorisationEvent.formatForEvent( authorisationStatus(), Permissions.ID ) );
	}


	/**
	 * Attempt to open a directory selection screen
	 */
	public boolean openDirectory(String path)
	{
		Logger.d( TAG, "openDirectory( %s )", path );
		try
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
				Intent intent = new Intent( Intent.ACTION_OPEN_DOCUMENT_TREE );
				// The initial location is only set on Android O and later, and only for a
				// non-empty path; a null path on those versions throws, is handled below, and the
				// method returns false.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && path.length() > 0)
				{
					intent.putExtra( DocumentsContract.EXTRA_INITIAL_URI, Uri.fromFile( new File( path ) ) );
				}
				_extContext.getActivity().startActivityForResult( intent, RC_OPEN_DOCUMENT );
				return true;
			}
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		// Also reached on versions below Lollipop, where no picker is started.
		return false;
	}



	/**
	 * Check if we have sufficient permission to write in settings
	 */
	public boolean canWrite()
	{
		try
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				// Below Android M, write access is reported as granted without any check.
				return Settings.System.canWrite( _extContext.getActivity() );
			}
			return true;
		}
		catch (Exception e)
		{
			Errors.handleException( e );
			return false;
		}
	}


	public boolean showManageSettingsScreen()
	{
		try
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				Activity context = _extContext.getActivity();
				Intent intent = new Intent( Settings.ACTION_MANAGE_WRITE_SETTINGS );
				intent.setData( Uri.parse( "package:" + context.getPackageName() ) );
				context.startActivityForResult( intent, RC_MANAGE_WRITE_SETTINGS );
				return true;
			}
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		// False means either an API level below M or a failure while starting the screen.
		return false;
	}


	public boolean showManageAppAllFileAccessPermission()
	{
		Logger.d( TAG, "showManageAppAllFileAccessPermission()" );
		try
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
			{
				
				// If the app-specific screen cannot be started, the general all-files screen is
				// opened instead, under the same request code, so the caller still gets the
				// app-specific closed event; if that also fails, the outer catch returns false.
				try
				{
					Activity context = _extContext.getActivity();
					Intent intent = new Intent( Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION );
					intent.setData( Uri.fromParts( "package", context.getPackageName(), null ) );
					context.startActivityForResult( intent, RC_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION );
				}
				catch( Exception ee )
				{
					ee.printStackTrace();
					_extContext.getActivity().startActivityForResult( new Intent( Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION ), RC_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION );
				}
				
				return true;
			}
			else
			{
				Logger.d( TAG, "showManageAppAllFileAccessPermission(): not required < API v30");
			}
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return false;
	}	
	
	public boolean showManageAllFileAccessPermission()
	{
		Logger.d( TAG, "showManageAllFileAccessPermission()" );
		try
		{
			// Below API 30 nothing is started and false is returned, the same value as a failure.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
			{
				_extContext.getActivity().startActivityForResult( new Intent( Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION ), RC_MANAGE_ALL_FILES_ACCESS_PERMISSION );
				return true;
			}
			else
			{
				Logger.d( TAG, "showManageAllFileAccessPermission(): not required < API v30");
			}
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return false;
	}


	
	@Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
		// Codes not listed here are ignored, so results meant for other listeners pass through
		// without effect.
		switch (requestCode)
		{		
			case RC_OPEN_DOCUMENT: {
				Logger.d( TAG, "onActivityResult( %d, %d, %s ): OPEN_DOCUMENT", requestCode, resultCode, data==null ? "null" : DebugUtil.bundleToString( data.getExtras() ) );
				// A cancelled picker or a missing intent leads to an event with an empty string in
				// place of a URI.
				Uri uri = (data==null) ? null : data.getData();
				Logger.d( TAG, "onActivityResult(): OPEN_DOCUMENT: uri = %s", (uri==null) ? "null" : uri.toString() );
				_extContext.dispatchEvent( "permissions:open:document", PermissionsEvent.formatForEvent( (uri==null) ? "" : uri.toString() ) );			
	        }	break;
			case RC_MANAGE_WRITE_SETTINGS: {
				Logger.d( TAG, "onActivityResult( %d, %d, %s ): MANAGE_WRITE_SETTINGS", requestCode, resultCode, data==null ? "null" : DebugUtil.bundleToString( data.getExtras() ) );
				_extContext.dispatchEvent( "manage_settings_closed", SettingsEvent.formatForEvent( ) );			
			}	break;
			case RC_MANAGE_ALL_FILES_ACCESS_PERMISSION: {
				Logger.d( TAG, "onActivityResult( %d, %d, %s ): MANAGE_ALL_FILES_ACCESS_PERMISSION", requestCode, resultCode, data==null ? "null" : DebugUtil.bundleToString( data.getExtras() ) );
				_extContext.dispatchEvent( "manage_all_files_access_permission_closed", SettingsEvent.formatForEvent( ) );			
			}	break;
			case RC_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION: {
				Logger.d( TAG, "onActivityResult( %d, %d, %s ): MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", requestCode, resultCode, data==null ? "null" : DebugUtil.bundleToString( data.getExtras() ) );
				_extContext.dispatchEvent( "manage_app_all_files_access_permission_closed", SettingsEvent.formatForEvent( ) );			
			}	break;
		}
    }



	/**
	 * Returns the environment controller instance - this handles environment specific controls
	 */
	public EnvironmentController environment()
	{
		// Created on first use and released in dispose; dispose must not run before the last call
		// to this method, or a fresh instance is created.
		if (_environment == null)
		{
			_environment = new EnvironmentController( );
		}
		return _environment;
	}
	
	
}
