/*
 * Watches every activity lifecycle event in the app and shrinks the SDK login window to 80% of the
 * screen's width and height. register attaches one instance to the Application. The created,
 * started and resumed callbacks each check the activity's exact class name and reapply the size,
 * so the layout is set again whenever the login screen comes back to the foreground. The other
 * callbacks only log, and the stop callback logs at warning level, adding a marker when the
 * stopped activity is the game's main activity.
 */
package com.qk.game;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

public class LoginActivityHelper implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "LoginActivityHelper";
    /**
     * Matched against getClass().getName() exactly, so a subclass of the login screen is not
     * matched and keeps its own size.
     */
    private static final String LOGIN_ACTIVITY_CLASS = "com.wan.sdk.ui.LoginActivity";
    private static final String MAIN_ACTIVITY_CLASS = "com.qk.game.MainActivity";

    /**
     * Meant to be called once from Application.onCreate; each call adds another instance, and each
     * instance would log and resize again.
     */
    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new LoginActivityHelper());
        Log.d(TAG, "Registered LoginActivityHelper");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.d(TAG, "onActivityCreated: " + activity.getClass().getName());
        if (isLoginActivity(activity)) {
            adjustWindowSize(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d(TAG, "onActivityStarted: " + activity.getClass().getName());
        // Reapplied on start and resume, not only on create, so the size is recomputed from the
        // display size measured at that moment.
        if (isLoginActivity(activity)) {
            adjustWindowSize(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d(TAG, "onActivityResumed: " + activity.getClass().getName());
        if (isLoginActivity(activity)) {
            adjustWindowSize(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d(TAG, "onActivityPaused: " + activity.getClass().getName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The marker text is appended only when the stopped activity's class name equals
        // MAIN_ACTIVITY_CLASS; every other stop logs just the class name.
        Log.w(TAG, "!!! onActivityStopped: " + activity.getClass().getName() + 
              (isMainActivity(activity) ? " <-- THIS IS THE PROBLEM! onStop called on MainActivity!" : ""));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Not used
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d(TAG, "onActivityDestroyed: " + activity.getClass().getName());
    }

    private boolean isLoginActivity(Activity activity) {
        return activity.getClass().getName().equals(LOGIN_ACTIVITY_CLASS);
    }

    private boolean isMainActivity(Activity activity) {
        return activity.getClass().getName().equals(MAIN_ACTIVITY_CLASS);
    }

    /**
     * Adjust LoginActivity window size to 80% of screen
     */
    private void adjustWindowSize(Activity activity) {
        try {
            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            Point screenSize = new Point();
            display.getSize(screenSize);
            
            // Calculate 80% of screen size
            int width = (int) (screenSize.x * 0.8);
            int height = (int) (screenSize.y * 0.8);
            
            // Set window layout
            activity.getWindow().setLayout(width, height);
            
            Log.d(TAG, "LoginActivity window adjusted to " + width + "x" + height + 
                  " (screen: " + screenSize.x + "x" + screenSize.y + ", 80%)");
        } catch (Exception e) {
            Log.e(TAG, "Failed to adjust LoginActivity window size", e);
        }
    }
}
