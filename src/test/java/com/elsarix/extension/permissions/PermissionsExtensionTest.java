/*
 * Drives PermissionsExtension through AirHost as the runtime would, asserting on the text of each
 * FREObject result and on the last recorded event. The first group covers one function or flow
 * each; the second pins down the rules behind them: status precedence, partial grants, unknown
 * request codes, screen fallback and bad arguments. Each test instance builds its own AirHost, so
 * activity, grants and events start fresh.
 */
package com.elsarix.extension.permissions;

import static com.elsarix.extension.permissions.AirHost.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Each function of the extension as the AIR runtime calls it, then the rules those functions rest on.
 */
@RunWith( RobolectricTestRunner.class )
public class PermissionsExtensionTest
{
	private static final String CAMERA = Manifest.permission.CAMERA;
	private static final String AUDIO = Manifest.permission.RECORD_AUDIO;

	/**
	 * Built in the field initialiser, so construction, with its STARTED and RESUMED states,
	 * happens before each test body.
	 */
	private AirHost _host = new AirHost();


	@After
	public void tearDown()
	{
		// Disposes only while a context is live; extensionLifeRelaysResultsUntilDisposed disposes
		// by itself and leaves it null.
		if (PermissionsExtension.context != null) _host.extension.dispose();
	}


	private String call( String name, String argument ) throws Exception
	{
		// String.valueOf turns a null result into null and any object into its toString, so
		// asserts compare text such as true.
		return String.valueOf( _host.call( name, string( argument ) ) );
	}


	private String call( String name ) throws Exception
	{
		return String.valueOf( _host.call( name ) );
	}


	/**
	 * Sets the app-op mode for this app's uid and package, which Android reads for write-settings
	 * and all-files access.
	 */
	private void setAppOp( String op, int mode )
	{
		Activity activity = _host.activity;
		shadowOf( activity.getSystemService( AppOpsManager.class ) ).setMode( op, activity.getApplicationInfo().uid, activity.getPackageName(), mode );
	}


	private String lastEvent()
	{
		// Throws if no events were recorded, since index -1 is out of range.
		return _host.events.get( _host.events.size() - 1 );
	}


	@Test
	public void extensionLifeRelaysResultsUntilDisposed()
	{
		// STARTED made the controller, so a result reaches it before any function is called.
		_host.wrapper.onActivityResult( PermissionsController.RC_MANAGE_WRITE_SETTINGS, Activity.RESULT_OK, null );
		// RC_MANAGE_WRITE_SETTINGS maps to the code manage_settings_closed with the empty JSON
		// object as level.
		assertEquals( List.of( "manage_settings_closed {}" ), _host.events );

		_host.extension.dispose();
		// After dispose the controller no longer takes results, so the same result adds no event.
		_host.wrapper.onActivityResult( PermissionsController.RC_MANAGE_WRITE_SETTINGS, Activity.RESULT_OK, null );
		assertEquals( 1, _host.events.size() );
		assertNull( PermissionsExtension.context );
	}


	@Test
	public void identity() throws Exception
	{
		assertEquals( "true", call( "isSupported" ) );
		assertEquals( "1.0", call( "version" ) );
		assertEquals( "Android", call( "implementation" ) );
	}


	@Test
	public void deviceSettingsOpenTheAppsDetails() throws Exception
	{
		assertEquals( "true", call( "canOpenDeviceSettings" ) );
		// Opens this app's details screen in system settings, addressed by its package URI.
		assertEquals( "true", call( "openDeviceSettings" ) );
		Intent started = shadowOf( _host.activity ).getNextStartedActivity();
		assertEquals( Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction() );
		assertEquals( "package:au.com.jalmetix.phrases", started.getDataString() );
	}


	@Test
	public void permissionSetIsRequestedAndAnswered() throws Exception
	{
		// setPermissions takes one FREArray of names and returns true once they are stored.
		assertEquals( "true", String.valueOf( _host.call( "setPermissions", new FREArray( string( CAMERA ), string( AUDIO ) ) ) ) );
		assertEquals( "false", call( "hasAuthorisation" ) );
		// Nothing granted and no rationale flagged gives not_determined.
		assertEquals( "not_determined", call( "authorisationStatus" ) );

		assertEquals( "true", call( "requestAuthorisation" ) );
		_host.granted.add( CAMERA );
		_host.granted.add( AUDIO );
		// answer runs the helper activity, which sends both grants to the listener and raises the
		// changed event.
		_host.answer();
		// The event's status covers the whole set: both granted gives authorised.
		assertEquals( "authorisation:changed {\"identifier\":\"com.elsarix.Permissions\",\"status\":\"authorised\"}", lastEvent() );
		assertEquals( "true", call( "hasAuthorisation" ) );
	}


	@Test
	public void onePermissionIsRequestedAndAnswered() throws Exception
	{
		assertEquals( "false", call( "hasAuthorisationForPermission", CAMERA ) );
		// A single-permission request goes through the same helper as a set and raises the same
		// event code.
		assertEquals( "true", call( "requestAuthorisationForPermission", CAMERA ) );
		_host.granted.add( CAMERA );
		_host.answer();
		assertTrue( lastEvent().startsWith( "authorisation:changed " ) );
		assertEquals( "true", call( "hasAuthorisationForPermission", CAMERA ) );
		assertEquals( "authorised", call( "authorisationStatusForPermission", CAMERA ) );
	}


	@Test
	public void folderPickerReturnsTheDocumentTree() throws Exception
	{
		// The last segment, Music, seeds the picker; the answer is the tree URI primary:Music,
		// with the colon encoded %3A and the slashes escaped by JSONObject.
		assertEquals( "true", call( "openDirectory", "/storage/emulated/0/Music" ) );
		_host.answer();
		assertEquals( "permissions:open:document {\"path\":\"content:\\/\\/com.android.externalstorage.documents\\/tree\\/primary%3AMusic\"}", lastEvent() );
	}


	@Test
	public void writeSettingsScreen() throws Exception
	{
		// MODE_IGNORED makes the write-settings check false, so the screen has a reason to open.
		setAppOp( AppOpsManager.OPSTR_WRITE_SETTINGS, AppOpsManager.MODE_IGNORED );
		assertEquals( "false", call( "settings_canWrite" ) );
		assertEquals( "true", call( "settings_showManageSettingsScreen" ) );
		// The screen was opened for a result, so its closing reaches the controller and becomes an
		// event.
		_host.answer();
		assertEquals( "manage_settings_closed {}", lastEvent() );
	}


	@Test
	public void allFilesAccessScreen() throws Exception
	{
		assertEquals( "true", call( "settings_showManageAllFileAccessPermission" ) );
		_host.answer();
		assertEquals( "manage_all_files_access_permission_closed {}", lastEvent() );
	}


	@Test
	public void appAllFilesAccessScreen() throws Exception
	{
		assertEquals( "true", call( "settings_showManageAppAllFileAccessPermission" ) );
		// peek leaves the start queued, so answer can still take it.
		Intent screen = shadowOf( _host.activity ).peekNextStartedActivityForResult().intent;
		assertEquals( Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, screen.getAction() );
		assertEquals( "package:au.com.jalmetix.phrases", screen.getDataString() );
		_host.answer();
		assertEquals( "manage_app_all_files_access_permission_closed {}", lastEvent() );
	}


	@Test
	public void externalStorageManager() throws Exception
	{
		setAppOp( AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_IGNORED );
		// A null argument means no preferred path, so the primary volume is checked; with the op
		// ignored the answer is false.
		assertEquals( "false", String.valueOf( _host.call( "environment_isExternalStorageManager", (FREObject) null ) ) );
		setAppOp( AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_ALLOWED );
		// Once allowed, the Music path, on the same primary storage, reports true.
		assertEquals( "true", call( "environment_isExternalStorageManager", "/storage/emulated/0/Music" ) );
	}


	///
	/// Rules the functions rest on
	///

	@Test
	public void statusPutsAuthorisedBeforeShouldExplain() throws Exception
	{
		_host.call( "setPermissions", new FREArray( string( CAMERA ), string( AUDIO ) ) );
		_host.explain( AUDIO );
		// One permission flagged for rationale makes the whole set should_explain, while the other
		// alone stays not_determined.
		assertEquals( "should_explain", call( "authorisationStatus" ) );
		assertEquals( "should_explain", call( "authorisationStatusForPermission", AUDIO ) );
		assertEquals( "not_determined", call( "authorisationStatusForPermission", CAMERA ) );

		// With both granted, authorised wins even though AUDIO is still flagged for rationale.
		shadowOf( _host.activity.getApplication() ).grantPermissions( CAMERA, AUDIO );
		assertEquals( "authorised", call( "authorisationStatus" ) );
		assertEquals( "authorised", call( "authorisationStatusForPermission", AUDIO ) );
	}


	@Test
	public void deniedRequestLeavesTheSetUnauthorised() throws Exception
	{
		_host.call( "setPermissions", new FREArray( string( CAMERA ), string( AUDIO ) ) );
		call( "requestAuthorisation" );
		_host.granted.add( CAMERA );
		// Only CAMERA is granted, so the set is not complete; with no rationale flagged, its
		// status reads not_determined rather than should_explain.
		_host.answer();
		assertEquals( "authorisation:changed {\"identifier\":\"com.elsarix.Permissions\",\"status\":\"not_determined\"}", lastEvent() );
		// The partial grant still counts for CAMERA on its own.
		assertEquals( "true", call( "hasAuthorisationForPermission", CAMERA ) );
	}


	@Test
	public void unknownRequestCodeGivesNoEvent()
	{
		// Request code 1 is not one the controller handles, so the result is dropped without an
		// event.
		_host.wrapper.onActivityResult( 1, Activity.RESULT_OK, null );
		assertTrue( _host.events.isEmpty() );
	}


	@Test
	public void appAllFilesAccessFallsBackToTheGeneralScreen() throws Exception
	{
		// Only the general screen exists on this device.
		shadowOf( _host.activity.getApplication() ).checkActivities( true );
		shadowOf( _host.activity.getPackageManager() ).addResolveInfoForIntent( new Intent( Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION ), new ResolveInfo() );

		assertEquals( "true", call( "settings_showManageAppAllFileAccessPermission" ) );
		// The fallback opens the general screen, yet the closing event keeps the per-app name.
		assertEquals( Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, shadowOf( _host.activity ).peekNextStartedActivityForResult().intent.getAction() );
		_host.answer();
		assertEquals( "manage_app_all_files_access_permission_closed {}", lastEvent() );
	}


	@Test
	public void missingOrNullArgumentsGiveNull() throws Exception
	{
		// A missing argument, a null object or a null string value gives null instead of throwing.
		assertNull( _host.call( "hasAuthorisationForPermission" ) );
		assertNull( _host.call( "hasAuthorisationForPermission", (FREObject) null ) );
		assertNull( _host.call( "requestAuthorisationForPermission", (FREObject) null ) );
		assertNull( _host.call( "authorisationStatusForPermission", string( null ) ) );
		assertNull( _host.call( "openDirectory" ) );
		// A plain string where an array is expected also gives null.
		assertNull( _host.call( "setPermissions", string( CAMERA ) ) );
		assertNull( _host.call( "environment_isExternalStorageManager" ) );
	}
}
