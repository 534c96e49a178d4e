// ExoPlayer stand-in.
package com.google.android.exoplayer2;

/**
 * Only holds the context and creates no renderers, unlike ExoPlayer's RenderersFactory
 * implementation.
 */
public record DefaultRenderersFactory(android.content.Context context) {
}
