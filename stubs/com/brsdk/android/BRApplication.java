package com.brsdk.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Stand-in for the channel SDK's Application (a sign-in and billing service that is not rebuilt here).
 * It keeps the activity in front, so that the SDK can open its windows from it.
 */
public class BRApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private static Activity frontActivity;

    public static Activity getFrontActivity() {
        return frontActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        frontActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (frontActivity == activity) {
            frontActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
