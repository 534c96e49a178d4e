// Stand-in: Timber.
package i.a;

import android.util.Log;

public class b_2 {

    public static void a(String message, Object... args) {
        Log.d("audiobooks", args.length == 0 ? message : String.format(message, args));
    }

    public static void a(Throwable t) {
        Log.w("audiobooks", t);
    }
}
