// ExoPlayer stand-in.
package com.google.android.exoplayer2.util;

public class Util {

    /**
     * Returns the name alone, unlike ExoPlayer, which appends version and platform details.
     */
    public static String getUserAgent(android.content.Context context, String applicationName) {
        return applicationName;
    }
}
