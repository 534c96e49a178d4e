// Stand-in: ExoPlayer's TrackSelectionArray.
package b.f.b.a.k;

public class j {
}
