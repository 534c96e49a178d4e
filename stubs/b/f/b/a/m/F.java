// Stand-in: ExoPlayer's Util.
package b.f.b.a.m;

public class F {

    public static String a(android.content.Context context, String applicationName) {
        return applicationName;
    }
}
