// ExoPlayer stand-in.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Declares only the listener here; ExoPlayer's Player interface also declares the playback
 * methods.
 */
public interface Player {

    interface EventListener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);
        void onSeekProcessed();
        void onTimelineChanged(Timeline timeline, Object manifest, int reason);
        void onPlayerError(ExoPlaybackException error);
        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);
        void onPlaybackParametersChanged(PlaybackParameters parameters);
        void onLoadingChanged(boolean isLoading);
        void onRepeatModeChanged(int repeatMode);
        void onShuffleModeEnabledChanged(boolean shuffleModeEnabled);
        void onPositionDiscontinuity(int positionDiscontinuityReason);
    }
}
