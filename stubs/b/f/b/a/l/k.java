// Stand-in: ExoPlayer's DefaultAllocator.
package b.f.b.a.l;

public record k(boolean trimOnReset, int individualAllocationSize) {
}
