package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's FREArray: an ActionScript Array, built by the runtime's side from
 * its elements.
 */
public class FREArray extends FREObject
{
	/**
	 * AIR builds arrays through FREArray.newArray instead.
	 */
	public FREArray( FREObject... elements )
	{
		super( elements );
	}


	public long getLength()
	{
		return ((FREObject[]) _value).length;
	}


	public FREObject getObjectAt( long index )
	{
		return ((FREObject[]) _value)[ (int) index ];
	}
}
