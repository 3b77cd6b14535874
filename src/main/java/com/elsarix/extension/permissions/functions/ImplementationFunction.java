/*
 * Answers the runtime with a fixed platform name by wrapping the string "Android" in an FREObject.
 * The arguments are never read.
 */
package com.elsarix.extension.permissions.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.elsarix.extension.permissions.util.Errors;

public class ImplementationFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		try
		{
			result = FREObject.newObject( "Android" );
		}
		catch (FREWrongThreadException e)
		{
			// On this path result keeps its null starting value.
			Errors.handleException( context, e );
		}
		return result;
	}
}
