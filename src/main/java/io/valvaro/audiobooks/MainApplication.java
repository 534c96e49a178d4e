/*
 * Holds one shared OkHttpClient in a static atomic reference that other code can replace, as the
 * test does.
 */
package io.valvaro.audiobooks;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

public class MainApplication extends Application {

    public static final AtomicReference<OkHttpClient> httpClient = new AtomicReference<>(new OkHttpClient());
}
