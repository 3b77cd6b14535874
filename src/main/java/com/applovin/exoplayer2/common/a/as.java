package com.applovin.exoplayer2.common.a;

/**
 * Marks the navigable set views.
 */
interface as {
}
