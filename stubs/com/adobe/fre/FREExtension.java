package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's FREExtension: the start the runtime loads from the extension.
 */
public interface FREExtension
{
	void initialize();

	FREContext createContext( String type );

	void dispose();
}
