// Stand-in: ExoPlayer's DefaultDataSourceFactory.
package b.f.b.a.l;

public record o(android.content.Context context, String userAgent, m listener) {
}
