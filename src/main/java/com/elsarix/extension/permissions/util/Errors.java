/*
 * Both overloads end in printStackTrace, so caught errors appear only in the log.
 */
package com.elsarix.extension.permissions.util;

import com.adobe.fre.FREContext;

/**
 * Reports exceptions that the extension's calls catch.
 */
public class Errors
{
	public static void handleException( Exception e )
	{
		e.printStackTrace();
	}


	public static void handleException( FREContext context, Exception e )
	{
		handleException( e );
	}
}
