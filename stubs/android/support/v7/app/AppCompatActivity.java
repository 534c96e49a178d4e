// Stand-in: AppCompatActivity.
package android.support.v7.app;

/**
 * Extends Activity directly with an empty body, unlike the support library class, which extends
 * FragmentActivity.
 */
public class AppCompatActivity extends android.app.Activity {
}
