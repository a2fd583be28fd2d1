/*
 * Application class that inherits all its start-up behaviour from BRApplication.
 */
package com.almevio.wmiluo;

import com.brsdk.android.BRApplication;

/**
 * SDK Application
 *
 */
public class WSdkApplication extends BRApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
