package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's FREObject: one ActionScript value handed across the boundary.
 * toString() gives the value as the runtime's side reads it.
 */
public class FREObject
{
	protected Object _value;


	protected FREObject( Object value )
	{
		_value = value;
	}


	public static FREObject newObject( String value ) throws FREWrongThreadException
	{
		return new FREObject( value );
	}


	public static FREObject newObject( boolean value ) throws FREWrongThreadException
	{
		return new FREObject( value );
	}


	public String getAsString() throws FREWrongThreadException
	{
		// A boolean value throws ClassCastException in this stub; AIR throws
		// FRETypeMismatchException.
		return (String) _value;
	}


	@Override
	public String toString()
	{
		return String.valueOf( _value );
	}
}
