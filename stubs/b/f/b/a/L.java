// Stand-in: ExoPlayer's Timeline.
package b.f.b.a;

public class L {
}
