// Stand-in: ExoPlayer's ExtractorMediaSource.
package b.f.b.a.i;

import android.net.Uri;

public class i_2 {

    public record c_2(b.f.b.a.l.o dataSourceFactory) {

        public i_2 a(Uri uri) {
            return new i_2();
        }
    }
}
