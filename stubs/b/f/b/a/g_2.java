// Stand-in: ExoPlayer's DefaultRenderersFactory.
package b.f.b.a;

public record g_2(android.content.Context context) {
}
