package com.adobe.fre;

/**
 * Stand-in for the AIR runtime's FREWrongThreadException, thrown when an object is used off the
 * runtime's thread. This stand-in has only one thread and never throws it.
 */
public class FREWrongThreadException extends Exception
{
}
