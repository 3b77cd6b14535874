/*
 * assertSame checks identity: each view must return the very NavigableSet the lambda supplies, not
 * a copy or a wrapper.
 */
package com.applovin.exoplayer2.common.a;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.NavigableSet;
import java.util.TreeSet;

/**
 * A set view that supplies only b(), as an implementer writes it.
 */
public class SetViewsTest
{
	@Test
	public void allViewsAreTheNavigableSet()
	{
		NavigableSet<String> items = new TreeSet<String>();
		at<String> views = () -> items;
		assertSame( items, views.a() );
		assertSame( items, views.b() );
		assertSame( items, views.c() );
	}
}
