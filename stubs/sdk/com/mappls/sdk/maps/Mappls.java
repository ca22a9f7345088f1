/*
 * Stand-in for the Mappls SDK (com.mappls.sdk), used because the real library cannot be had here.
 */
package com.mappls.sdk.maps;

import android.content.Context;

public final class Mappls {

    private static Mappls instance;

    private final Context context;

    private Mappls(Context context) {
        this.context = context;
    }

    public static synchronized Mappls getInstance(Context context) {
        if (instance == null) {
            instance = new Mappls(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }
}
