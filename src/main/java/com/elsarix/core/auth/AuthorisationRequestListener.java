/*
 * grantResults lines up with permissions index by index, each PERMISSION_GRANTED or
 * PERMISSION_DENIED.
 */
package com.elsarix.core.auth;

/**
 * Receives Android's answer to a permission request made through an Authorisation.
 */
public interface AuthorisationRequestListener
{
	void authorisationChanged( String[] permissions, int[] grantResults );
}
