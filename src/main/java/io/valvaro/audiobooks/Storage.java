/*
 * Reads strings from the private "storage" preferences file, and gives an empty string for keys
 * never written.
 */
package io.valvaro.audiobooks;

import android.content.Context;
import android.content.SharedPreferences;

public class Storage {

    private final SharedPreferences preferences;

    public Storage(Context context) {
        preferences = context.getSharedPreferences("storage", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
