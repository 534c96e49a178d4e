// Stand-in: ExoPlayer's ExoPlayerFactory.
package b.f.b.a;

public class j_2 {

    public static J a(g_2 renderersFactory, b.f.b.a.k.d_2 trackSelector, e_2 loadControl) {
        return new J();
    }
}
