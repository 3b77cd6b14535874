/*
 * Shared fixture for the extension's tests and the demo. The constructor points the stub wrapper
 * at a Robolectric activity, initialises the extension, builds its context, then sends STARTED and
 * RESUMED so state listeners run before any test code. Callers then run functions through call,
 * set granted or explain, and invoke answer after each call that may have opened a screen; events
 * collects every status event as its code, a space, then its level.
 */
package com.elsarix.extension.permissions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.Settings;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.AndroidActivityWrapper.ActivityState;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.auth.AuthorisationActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Plays the AIR runtime and the device around the extension under Robolectric. As the runtime it
 * gives the wrapper an activity, creates the context, calls its functions by name, relays results
 * and states, and records its events. As the device it answers permission requests with the
 * permissions in granted, and brings each screen opened for a result back with RESULT_OK.
 */
public class AirHost
{
	public final AndroidActivityWrapper		wrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();
	public final Activity					activity = Robolectric.buildActivity( Activity.class ).setup().get();
	public final PermissionsExtension		extension = new PermissionsExtension();
	public final FREContext					context;
	public final List<String>				events = new ArrayList<String>();
	/**
	 * Permissions the simulated user accepts; answer denies every other requested permission.
	 */
	public final Set<String>				granted = new HashSet<String>();

	private final Map<String, FREFunction>	_functions;


	public AirHost()
	{
		wrapper.setActivity( activity );
		// The device's settings app shows this app's details screen.
		Intent details = new Intent( Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse( "package:" + activity.getPackageName() ) );
		// Without a resolvable activity for this intent, Robolectric's package manager would find
		// nothing to open the details screen.
		shadowOf( activity.getPackageManager() ).addResolveInfoForIntent( details, new ResolveInfo() );

		extension.initialize();
		context = extension.createContext( "" );
		// An event with code manage_settings_closed and level {} is stored as
		// manage_settings_closed {}.
		context.setStatusEventListener( ( code, level ) -> events.add( code + " " + level ) );
		// Read once; an unknown name makes get return null, so call throws a NullPointerException.
		_functions = context.getFunctions();
		// Sent after the context exists; STARTED is what creates the controller that takes
		// results, as the lifecycle test shows.
		wrapper.onActivityStateChanged( ActivityState.STARTED );
		wrapper.onActivityStateChanged( ActivityState.RESUMED );
	}


	public FREObject call( String name, FREObject... args )
	{
		return _functions.get( name ).call( context, args );
	}


	public void explain( String permission )
	{
		// Makes shouldShowRequestPermissionRationale true for this permission, as after an earlier
		// refusal.
		shadowOf( activity.getPackageManager() ).setShouldShowRequestPermissionRationale( permission, true );
	}


	/**
	 * The device answers the last thing the extension opened
	 */
	public void answer()
	{
		// A plain start is kept with the request code -1.
		ShadowActivity.IntentForResult started = shadowOf( activity ).getNextStartedActivityForResult();
		// Nothing was opened since the last answer, so there is nothing to reply to.
		if (started == null) return;
		// A start sits in both Robolectric queues; taking it from the plain queue too keeps later
		// getNextStartedActivity calls to newer starts.
		shadowOf( activity ).getNextStartedActivity();
		// A non-negative code means the extension asked for a result, so the host relays RESULT_OK
		// with pick's data, as the runtime would.
		if (started.requestCode >= 0)
		{
			wrapper.onActivityResult( started.requestCode, Activity.RESULT_OK, pick( started.intent ) );
		}
		else if (started.intent.getComponent() != null
				&& started.intent.getComponent().getClassName().equals( AuthorisationActivity.class.getName() ))
		{
			// setup runs the helper's onCreate, which makes the permission request Robolectric
			// records.
			Activity helper = Robolectric.buildActivity( AuthorisationActivity.class, started.intent ).setup().get();
			ShadowActivity.PermissionsRequest request = shadowOf( helper ).getLastRequestedPermission();
			// One result per requested permission, in the same order.
			int[] results = new int[ request.requestedPermissions.length ];
			for (int i = 0; i < results.length; i++)
			{
				String permission = request.requestedPermissions[i];
				boolean grant = granted.contains( permission );
				// The app's permission state changes too, so later hasPermission checks agree with
				// the answer sent.
				if (grant) shadowOf( activity.getApplication() ).grantPermissions( permission );
				else shadowOf( activity.getApplication() ).denyPermissions( permission );
				results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
			}
			// Delivered directly, as Android would after the user's choice; the helper notifies
			// its listener and finishes.
			helper.onRequestPermissionsResult( request.requestCode, request.requestedPermissions, results );
		}
	}


	/**
	 * The folder picker returns a document tree for the folder it was asked to open
	 */
	private Intent pick( Intent screen )
	{
		// Only the folder picker carries data back; every other screen returns a null intent.
		if (!Intent.ACTION_OPEN_DOCUMENT_TREE.equals( screen.getAction() )) return null;
		Uri initial = screen.getParcelableExtra( DocumentsContract.EXTRA_INITIAL_URI );
		String folder = (initial == null) ? "" : initial.getLastPathSegment();
		return new Intent().setData( DocumentsContract.buildTreeDocumentUri( "com.android.externalstorage.documents", "primary:" + folder ) );
	}


	public static FREObject string( String value ) throws Exception
	{
		return FREObject.newObject( value );
	}
}
