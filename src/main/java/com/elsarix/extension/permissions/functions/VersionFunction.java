/*
 * Reports the fixed version string "1.0" to the runtime as an FREObject and ignores any arguments
 * passed in.
 */
package com.elsarix.extension.permissions.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.elsarix.extension.permissions.util.Errors;

public class VersionFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		try
		{
			result = FREObject.newObject( "1.0" );
		}
		catch (FREWrongThreadException e)
		{
			// newObject throws this when it is called off the thread the runtime used to invoke
			// call, and result then stays null.
			Errors.handleException( context, e );
		}
		return result;
	}
}
