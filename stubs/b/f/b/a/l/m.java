// Stand-in: ExoPlayer's DefaultBandwidthMeter.
package b.f.b.a.l;

public class m {
}
