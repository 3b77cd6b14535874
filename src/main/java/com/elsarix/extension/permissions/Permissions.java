/*
 * ID is the identifier placed in the extension's authorisation events.
 */
package com.elsarix.extension.permissions;

/**
 * Constant identity of this extension, sent with its events.
 */
public class Permissions
{

	public static final String ID					= "com.elsarix.Permissions";
		
}
