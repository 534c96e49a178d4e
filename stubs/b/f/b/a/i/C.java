// Stand-in: ExoPlayer's TrackGroupArray.
package b.f.b.a.i;

public class C {
}
