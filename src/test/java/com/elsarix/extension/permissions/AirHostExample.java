/*
 * Command-line demo around AirHost. Calls are separated by semicolons, each a function name
 * optionally followed by comma-separated string arguments. After every call it invokes answer, so
 * dialogs and screens resolve before the next call, and it prints the result and any events. For
 * example -Dcalls="version; hasAuthorisationForPermission android.permission.CAMERA"
 * -Dgrant=android.permission.CAMERA.
 */
package com.elsarix.extension.permissions;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the AIR runtime and the device for the extension: runs the calls given in -Dcalls (or a
 * short sequence of its own), grants the permissions in -Dgrant, marks those in -Dexplain as turned
 * down before, and prints each call's result and each event.
 */
@RunWith( RobolectricTestRunner.class )
public class AirHostExample
{
	private static final String DEFAULT_CALLS = "isSupported; version; implementation; canOpenDeviceSettings; "
			+ "setPermissions android.permission.CAMERA; authorisationStatus; requestAuthorisation; authorisationStatus; "
			+ "openDirectory /storage/emulated/0/Music; settings_canWrite; settings_showManageSettingsScreen";


	private static List<String> list( String values )
	{
		// Empty text gives an empty list; split alone would give one empty string.
		return values.isEmpty() ? new ArrayList<String>() : Arrays.asList( values.split( "," ) );
	}


	@Test
	public void run() throws Exception
	{
		AirHost host = new AirHost();
		// Replaces AirHost's recording listener, so host.events stays empty and events go to
		// standard output instead.
		host.context.setStatusEventListener( ( code, level ) -> System.out.println( "event " + code + " " + level ) );
		host.granted.addAll( list( System.getProperty( "grant", "" ) ) );
		for (String permission : list( System.getProperty( "explain", "" ) ))
		{
			host.explain( permission );
		}

		for (String call : System.getProperty( "calls", DEFAULT_CALLS ).split( ";" ))
		{
			// Splits at the first run of whitespace only: "setPermissions a,b" gives the name
			// setPermissions and the text a,b, so arguments cannot contain spaces.
			String[] parts = call.trim().split( "\\s+", 2 );
			List<String> args = list( parts.length > 1 ? parts[1].trim() : "" );
			FREObject[] objects = new FREObject[ args.size() ];
			for (int i = 0; i < objects.length; i++)
			{
				objects[i] = FREObject.newObject( args.get( i ) );
			}
			// setPermissions takes one ActionScript array, so the string arguments are wrapped
			// into a single FREArray.
			if (parts[0].equals( "setPermissions" )) objects = new FREObject[]{ new FREArray( objects ) };

			// A null result prints as null through string concatenation.
			System.out.println( parts[0] + "(" + String.join( ",", args ) + ") -> " + host.call( parts[0], objects ) );
			host.answer();
		}
		host.extension.dispose();
	}
}
