// Stand-in: ExoPlayer's DefaultTrackSelector.
package b.f.b.a.k;

public record d_2(a_2.a_3 trackSelectionFactory) {
}
