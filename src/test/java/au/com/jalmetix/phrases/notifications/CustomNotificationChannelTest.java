/*
 * Robolectric tests of CustomNotificationChannel.registerNotificationChannel with the activity set
 * on UnityPlayer.currentActivity. The first checks a new channel's id, name, importance and
 * raw-resource sound, and that the sound opens to real bytes. The second creates the channel
 * beforehand and checks that registering leaves its name and importance as they were.
 */
package au.com.jalmetix.phrases.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

/**
 * The notification channel as the Unity player registers it.
 */
@RunWith( RobolectricTestRunner.class )
public class CustomNotificationChannelTest
{
	/**
	 * JUnit makes a new test instance per test method, so each test gets its own activity and
	 * manager.
	 */
	private Activity _activity = Robolectric.buildActivity( Activity.class ).setup().get();
	private NotificationManager _manager = _activity.getSystemService( NotificationManager.class );


	@Test
	public void createsTheChannelWithTheAppsSound() throws Exception
	{
		// Set before registering, so the activity is in place when registerNotificationChannel
		// runs.
		UnityPlayer.currentActivity = _activity;
		CustomNotificationChannel.registerNotificationChannel();

		NotificationChannel channel = _manager.getNotificationChannel( "phrases_default_channel" );
		assertEquals( "Default Channel", channel.getName() );
		assertEquals( NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance() );
		// The sound must be a raw resource URI in the app's own package, named fx05.
		assertEquals( "android.resource://au.com.jalmetix.phrases/raw/fx05", channel.getSound().toString() );
		// Opening the URI shows that the resource exists, not merely that the URI text was built.
		try (InputStream sound = _activity.getContentResolver().openInputStream( channel.getSound() ))
		{
			assertTrue( sound.readAllBytes().length > 0 );
		}
	}


	@Test
	public void leavesAnExistingChannelAsItIs()
	{
		// Created first with another name and a lower importance, so any overwrite by the
		// registration would show in the asserts below.
		_manager.createNotificationChannel( new NotificationChannel( "phrases_default_channel", "Earlier", NotificationManager.IMPORTANCE_LOW ) );
		UnityPlayer.currentActivity = _activity;
		CustomNotificationChannel.registerNotificationChannel();

		NotificationChannel channel = _manager.getNotificationChannel( "phrases_default_channel" );
		assertEquals( "Earlier", channel.getName() );
		assertEquals( NotificationManager.IMPORTANCE_LOW, channel.getImportance() );
	}
}
