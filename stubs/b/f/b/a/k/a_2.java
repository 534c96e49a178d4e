// Stand-in: ExoPlayer's AdaptiveTrackSelection.
package b.f.b.a.k;

public class a_2 {

    public record a_3(b.f.b.a.l.m bandwidthMeter) {
    }
}
