/*
 * Runnable demonstration rather than a check: under Robolectric it sets the activity as the Unity
 * player would, registers the channel, and prints the fields Android then holds for it and the
 * sound's byte count. With no asserts, it fails only by an exception, such as a null channel if
 * none was registered.
 */
package au.com.jalmetix.phrases.notifications;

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
 * Plays the Unity player: registers the notification channel from its activity and prints the
 * channel that Android then holds.
 */
@RunWith( RobolectricTestRunner.class )
public class UnityHostExample
{
	@Test
	public void run() throws Exception
	{
		Activity activity = Robolectric.buildActivity( Activity.class ).setup().get();
		UnityPlayer.currentActivity = activity;
		// Uses the same channel id the registration creates; a different id would leave channel
		// null and the next line would throw.
		CustomNotificationChannel.registerNotificationChannel();

		NotificationChannel channel = activity.getSystemService( NotificationManager.class ).getNotificationChannel( "phrases_default_channel" );
		System.out.println( "id: " + channel.getId() );
		System.out.println( "name: " + channel.getName() );
		System.out.println( "description: " + channel.getDescription() );
		System.out.println( "importance: " + channel.getImportance() );
		System.out.println( "sound: " + channel.getSound() );
		// Opening the sound URI throws if the raw resource is missing, so this line also checks
		// the sound.
		try (InputStream sound = activity.getContentResolver().openInputStream( channel.getSound() ))
		{
			System.out.println( "sound bytes: " + sound.readAllBytes().length );
		}
	}
}
