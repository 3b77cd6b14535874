/*
 * Creates the app's default notification channel, with a custom sound from the package's raw
 * resources, using the activity that Unity currently holds. Any exception thrown along the way is
 * printed and swallowed.
 */
package au.com.jalmetix.phrases.notifications;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.net.Uri;

import com.unity3d.player.UnityPlayer;

public class CustomNotificationChannel
{
	
	public static void registerNotificationChannel()
	{
		try
		{
			Activity activity = UnityPlayer.currentActivity;
			NotificationManager nm = (NotificationManager) activity.getSystemService(Activity.NOTIFICATION_SERVICE);
			
			// Because the channel is looked up by id first, repeat calls do nothing, and an
			// existing channel keeps whatever sound and importance the system already holds for
			// it.
			NotificationChannel channel = nm.getNotificationChannel("phrases_default_channel");
			
			if( channel == null )
			{
				Uri notificationSound = Uri.parse("android.resource://" + activity.getPackageName() + "/raw/fx05");
				channel = new NotificationChannel("phrases_default_channel", "Default Channel", NotificationManager.IMPORTANCE_DEFAULT);
				channel.setDescription( "Generic notifications" );
				channel.setSound( notificationSound, Notification.AUDIO_ATTRIBUTES_DEFAULT );
				nm.createNotificationChannel(channel);
			}	
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
	
}
