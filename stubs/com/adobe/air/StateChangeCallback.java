package com.adobe.air;

import android.content.res.Configuration;

/**
 * Stand-in for the AIR runtime's StateChangeCallback: receives the runtime's activity states and
 * configuration changes.
 */
public interface StateChangeCallback
{
	void onActivityStateChanged( AndroidActivityWrapper.ActivityState state );

	void onConfigurationChanged( Configuration configuration );
}
