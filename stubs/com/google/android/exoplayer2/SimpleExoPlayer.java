// ExoPlayer stand-in, silent.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

public class SimpleExoPlayer implements Player {

    private final Handler handler = new Handler();
    private EventListener listener;
    private int state = 1;
    private boolean playWhenReady;
    private long position;
    private long since;

    /**
     * Ignores the source: buffering at once, ready 500 ms later, unlike ExoPlayer's real loading.
     */
    public void prepare(ExtractorMediaSource mediaSource) {
        handler.post(() -> moveTo(2));
        handler.postDelayed(() -> moveTo(3), 500);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        seekTo(getCurrentPosition());
        this.playWhenReady = playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    /**
     * Replaces any earlier listener; ExoPlayer keeps them all.
     */
    public void addListener(EventListener listener) {
        this.listener = listener;
    }

    public void seekTo(long positionMs) {
        position = positionMs;
        since = SystemClock.uptimeMillis();
    }

    public long getCurrentPosition() {
        return playWhenReady && state == 3 ? position + SystemClock.uptimeMillis() - since : position;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    private void moveTo(int playbackState) {
        seekTo(getCurrentPosition());
        state = playbackState;
        listener.onPlayerStateChanged(playWhenReady, state);
    }
}
