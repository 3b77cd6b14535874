/*
 * Prints the three views of one lambda-built view; -Ditems=x,y,z sets the items, which the TreeSet
 * sorts and deduplicates.
 */
package com.applovin.exoplayer2.common.a;

import org.junit.Test;

import java.util.Arrays;
import java.util.TreeSet;

/**
 * An implementer of at that supplies only b(), a sorted set of the items in -Ditems, and prints the
 * three views.
 */
public class SetViewsExample
{
	@Test
	public void run()
	{
		// The default pear,apple,fig prints as [apple, fig, pear] from every view.
		TreeSet<String> items = new TreeSet<String>( Arrays.asList( System.getProperty( "items", "pear,apple,fig" ).split( "," ) ) );
		at<String> views = () -> items;
		System.out.println( "a() = " + views.a() );
		System.out.println( "b() = " + views.b() );
		System.out.println( "c() = " + views.c() );
	}
}
