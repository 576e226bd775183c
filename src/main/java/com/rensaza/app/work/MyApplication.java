/*
 * Application subclass that keeps the application context in a static field so helpers can reach
 * it without a Context argument.
 */
package com.rensaza.app.work;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this has run.
        sContext = getApplicationContext();
    }
}
