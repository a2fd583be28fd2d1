package com.qk.game;

import android.content.Context;

import com.almevio.wmiluo.WSdkApplication;

/**
 * Application subclass that resizes the SDK login window once the SDK application setup has run.
 */
public class GameApplication extends WSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Resize the SDK login window through activity lifecycle callbacks
        LoginActivityHelper.register(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
