// Stand-in: ExoPlayer's Player and its EventListener.
package b.f.b.a;

import b.f.b.a.i.C;
import b.f.b.a.k.j;

public interface B {

    interface b_2 {
        void a(boolean playWhenReady, int playbackState);
        void a();
        void a(L timeline, Object manifest, int reason);
        void a(h_2 error);
        void a(C trackGroups, j trackSelections);
        void a(z parameters);
        void a(boolean isLoading);
        void b(int repeatMode);
        void b(boolean shuffleModeEnabled);
        void c(int positionDiscontinuityReason);
    }
}
