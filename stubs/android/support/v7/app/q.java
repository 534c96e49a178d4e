// Stand-in: AppCompatDelegate.
package android.support.v7.app;

public class q {

    public static void a(boolean compatVectorFromResourcesEnabled) {
    }
}
