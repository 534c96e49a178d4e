// Stand-in: AppCompatActivity.
package android.support.v7.app;

public class o extends android.app.Activity {
}
