// ExoPlayer stand-in.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public class ExtractorMediaSource {

    public record Factory(com.google.android.exoplayer2.upstream.DefaultDataSourceFactory dataSourceFactory) {

        /**
         * Ignores the uri in this stub, unlike ExoPlayer.
         */
        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource();
        }
    }
}
