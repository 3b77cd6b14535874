/*
 * Entry point for the AIR runtime. Each createContext call builds a new PermissionsContext and
 * keeps it in the static field. dispose disposes that context and clears the field.
 */
package com.elsarix.extension.permissions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class PermissionsExtension implements FREExtension
{

	public static PermissionsContext	context;


	public void initialize()
	{
	}


	public FREContext createContext(String type)
	{
		context = new PermissionsContext();
		return context;
	}


	public void dispose()
	{
		context.dispose();
		context = null;
	}

	
}
