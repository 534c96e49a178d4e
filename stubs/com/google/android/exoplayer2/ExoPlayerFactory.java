// ExoPlayer stand-in.
package com.google.android.exoplayer2;

public class ExoPlayerFactory {

    /**
     * Ignores all three arguments, unlike ExoPlayer, which builds the player from them.
     */
    public static SimpleExoPlayer newSimpleInstance(DefaultRenderersFactory renderersFactory,
            com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector, DefaultLoadControl loadControl) {
        return new SimpleExoPlayer();
    }
}
