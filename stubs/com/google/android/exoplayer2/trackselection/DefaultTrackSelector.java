// ExoPlayer stand-in.
package com.google.android.exoplayer2.trackselection;

/**
 * Only keeps the factory and selects no tracks, unlike ExoPlayer's MappingTrackSelector subclass.
 */
public record DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
}
