// Stand-in: ExoPlayer's ExoPlaybackException.
package b.f.b.a;

public class h_2 {
}
