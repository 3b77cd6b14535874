/*
 * Sorted form of af: an implementer returns one SortedSet from c(), and a() hands back that very
 * object.
 */
package com.applovin.exoplayer2.common.a;

import java.util.Set;
import java.util.SortedSet;

/**
 * a() delegates to c(), so implementers supply only the sorted view.
 */
interface au<E> extends af<E> {

  SortedSet<E> c();

  @Override
  default Set<E> a() {
    return c();
  }
}
