// ExoPlayer stand-in.
package com.google.android.exoplayer2;

/**
 * A record that only stores its seven arguments, unlike ExoPlayer's class, which implements
 * LoadControl to decide when to buffer.
 */
public record DefaultLoadControl(com.google.android.exoplayer2.upstream.DefaultAllocator allocator, int minBufferMs,
        int maxBufferMs, int playbackMs, int rebufferMs, int targetBytes, boolean prioritizeTime) {
}
