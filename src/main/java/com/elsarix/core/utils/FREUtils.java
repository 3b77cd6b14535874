/*
 * Copies an ActionScript array of strings into a Java String array, element by element.
 */
package com.elsarix.core.utils;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREWrongThreadException;

/**
 * Conversions of values handed across from ActionScript.
 */
public class FREUtils
{
	public static String[] GetObjectAsArrayOfStrings( FREArray array ) throws FREWrongThreadException
	{
		// getLength returns a long; the cast to int sets the size of the Java array.
		String[] strings = new String[ (int) array.getLength() ];
		for (int i = 0; i < strings.length; i++)
		{
			strings[i] = array.getObjectAt( i ).getAsString();
		}
		return strings;
	}
}
