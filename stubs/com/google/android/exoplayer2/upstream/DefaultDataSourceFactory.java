// ExoPlayer stand-in.
package com.google.android.exoplayer2.upstream;

/**
 * Only stores its arguments and lacks createDataSource, unlike ExoPlayer's DataSource.Factory
 * implementation.
 */
public record DefaultDataSourceFactory(android.content.Context context, String userAgent, DefaultBandwidthMeter listener) {
}
