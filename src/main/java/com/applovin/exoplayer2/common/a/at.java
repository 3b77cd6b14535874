/*
 * Narrows the set views of the parent interfaces to a single navigable set: both default views
 * simply return b().
 */
package com.applovin.exoplayer2.common.a;

import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

public interface at<E> extends as, au<E> {

  NavigableSet<E> b();

  @Override
  default Set<E> a() {
    return b();
  }

  @Override
  default SortedSet<E> c() {
    return b();
  }
}
