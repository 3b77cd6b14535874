/*
 * Tells the runtime the features are available by wrapping the constant true in an FREObject. The
 * arguments are never read.
 */
package com.elsarix.extension.permissions.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.elsarix.extension.permissions.util.Errors;

public class IsSupportedFunction implements FREFunction
{
	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		try
		{
			result = FREObject.newObject( true );
		}
		catch (FREWrongThreadException e)
		{
			// On this path result keeps its null starting value, so no boolean is built.
			Errors.handleException( context, e );
		}
		return result;
	}
}
