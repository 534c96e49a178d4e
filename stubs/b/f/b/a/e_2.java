// Stand-in: ExoPlayer's DefaultLoadControl.
package b.f.b.a;

public record e_2(b.f.b.a.l.k allocator, int minBufferMs, int maxBufferMs, int playbackMs,
        int rebufferMs, int targetBytes, boolean prioritizeTime) {
}
