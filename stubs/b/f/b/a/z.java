// Stand-in: ExoPlayer's PlaybackParameters.
package b.f.b.a;

public class z {
}
