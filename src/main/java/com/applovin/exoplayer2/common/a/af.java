/*
 * Interface whose one method, a(), returns its elements as a Set.
 */
package com.applovin.exoplayer2.common.a;

import java.util.Set;

/**
 * A view of the elements as a set.
 */
interface af<E> {

  Set<E> a();
}
