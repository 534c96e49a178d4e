// Stand-in: AppCompatDelegate.
package android.support.v7.app;

public class AppCompatDelegate {

    /**
     * Does nothing in this stub, unlike AppCompat, which stores the flag for vector resource
     * lookups.
     */
    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
    }
}
