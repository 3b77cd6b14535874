package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity player: only the activity it runs in, which the host sets.
 */
public class UnityPlayer
{
	/**
	 * Stays null here until assigned, while the real Unity player sets it itself.
	 */
	public static Activity currentActivity;
}
