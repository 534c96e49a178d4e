// Stand-in: ExoPlayer's SimpleExoPlayer, silent.
package b.f.b.a;

import android.os.Handler;
import android.os.SystemClock;

import b.f.b.a.i.i_2;

public class J implements B {

    private final Handler handler = new Handler();
    private b_2 listener;
    private int state = 1;
    private boolean playWhenReady;
    private long position;
    private long since;

    public void a(i_2 mediaSource) {
        handler.post(() -> moveTo(2));
        handler.postDelayed(() -> moveTo(3), 500);
    }

    public void a(boolean playWhenReady) {
        a(getCurrentPosition());
        this.playWhenReady = playWhenReady;
    }

    public int j() {
        return state;
    }

    public void b(b_2 listener) {
        this.listener = listener;
    }

    public void a(long positionMs) {
        position = positionMs;
        since = SystemClock.uptimeMillis();
    }

    public long getCurrentPosition() {
        return playWhenReady && state == 3 ? position + SystemClock.uptimeMillis() - since : position;
    }

    public void a() {
        handler.removeCallbacksAndMessages(null);
    }

    private void moveTo(int playbackState) {
        a(getCurrentPosition());
        state = playbackState;
        listener.a(playWhenReady, state);
    }
}
