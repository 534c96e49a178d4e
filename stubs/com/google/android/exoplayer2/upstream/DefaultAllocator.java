// ExoPlayer stand-in.
package com.google.android.exoplayer2.upstream;

/**
 * Only stores its two arguments and allocates no memory, unlike ExoPlayer's Allocator.
 */
public record DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
}
