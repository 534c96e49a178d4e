// ExoPlayer stand-in.
package com.google.android.exoplayer2;

public class Timeline {
}
