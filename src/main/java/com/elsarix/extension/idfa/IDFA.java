/*
 * Holds constant strings that identify the extension: its id, version and implementation platform.
 */
package com.elsarix.extension.idfa;

public class IDFA
{

	public static final String ID					= "com.elsarix.IDFA";
	public static final String VERSION 				= "1.0";
	public static final String IMPLEMENTATION		= "Android";
		
}
