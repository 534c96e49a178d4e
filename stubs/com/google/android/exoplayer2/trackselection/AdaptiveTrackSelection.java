// ExoPlayer stand-in.
package com.google.android.exoplayer2.trackselection;

/**
 * Has only a Factory record holding the meter, unlike ExoPlayer's class, which selects tracks.
 */
public class AdaptiveTrackSelection {

    public record Factory(com.google.android.exoplayer2.upstream.DefaultBandwidthMeter bandwidthMeter) {
    }
}
