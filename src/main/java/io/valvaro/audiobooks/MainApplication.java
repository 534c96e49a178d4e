package io.valvaro.audiobooks;

import android.app.Application;

import e.D;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

public class MainApplication extends Application {

    public static final AtomicReference<D> httpClient = new AtomicReference<>(new D(new OkHttpClient()));
}
