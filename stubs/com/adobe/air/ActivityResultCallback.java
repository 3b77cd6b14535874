package com.adobe.air;

import android.content.Intent;

/**
 * Stand-in for the AIR runtime's ActivityResultCallback: receives the results the runtime's activity
 * gets.
 */
public interface ActivityResultCallback
{
	void onActivityResult( int requestCode, int resultCode, Intent data );
}
