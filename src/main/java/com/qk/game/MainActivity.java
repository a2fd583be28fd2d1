/*
 * Hosts the Unity game and bridges the SDK manager to it. onCreate gets the shared manager,
 * registers listeners that forward each SDK result to the Unity object SDKProxy through
 * UnitySendMessage, and only then calls init, so the init result reaches a listener that is
 * already in place. Lifecycle, result, permission, configuration and new-intent callbacks are
 * passed to the manager after the superclass has handled them. Activity launches are intercepted
 * so that starting the SDK login screen sets the static skipUnityPause flag before the launch goes
 * ahead.
 */
package com.qk.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.almevio.wmiluo.WsdkManger;
import com.almevio.wmiluo.domain.UserInfo;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity{
    
    private static final String TAG = "MainActivity";
    /**
     * Null until onCreate assigns it; every later callback checks for null before forwarding to
     * it.
     */
    private WsdkManger wsdkManger;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wsdkManger = WsdkManger.getInstance(this);
        wsdkManger.onCreate(this);

        // Setup listeners and init once at startup
        setupWanCMSListeners();
        // Called after setupWanCMSListeners so that an init result reported right away still finds
        // the init listener registered.
        wsdkManger.init(this);
    }

    /**
     * Check if the intent is for LoginActivity and set skipUnityPause flag
     */
    private void checkAndSetSkipUnityPause(Intent intent) {
        // Only explicit intents carry a component, so implicit intents never set the flag. This
        // class only ever sets the flag to true and never clears it.
        if (intent != null && intent.getComponent() != null) {
            String className = intent.getComponent().getClassName();
            if ("com.wan.sdk.ui.LoginActivity".equals(className)) {
                UnityPlayerActivity.skipUnityPause = true;
                Log.d(TAG, "skipUnityPause set for LoginActivity");
            }
        }
    }

    /**
     * The framework's startActivity routes through startActivityForResult, so one launch can run
     * the check twice; setting the flag again has no further effect.
     */
    @Override
    public void startActivity(Intent intent) {
        checkAndSetSkipUnityPause(intent);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        checkAndSetSkipUnityPause(intent);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        checkAndSetSkipUnityPause(intent);
        super.startActivityForResult(intent, requestCode, options);
    }
    
    /**
     * Every callback calls a method on the Unity object SDKProxy. Unity receives only strings, so
     * callbacks with no data send an empty string.
     */
    private void setupWanCMSListeners() {
        // Set Init Listener
        wsdkManger.setInitLinstener(new WsdkManger.InitLinstener() {
            @Override
            public void onSuccess() {
                UnityPlayer.UnitySendMessage("SDKProxy", "OnSDKInitSuccess", "");
            }

            @Override
            public void onFailed() {
                UnityPlayer.UnitySendMessage("SDKProxy", "OnSDKInitFailure", "WanCMS init failed");
            }
        });



        // Set Pay Listener
        wsdkManger.setPayLinstener(new WsdkManger.PayLinstener() {
            @Override
            public void onSuccess(String msg) {
                UnityPlayer.UnitySendMessage("SDKProxy", "OnSDKPayCallBackSUCCESS", msg);
            }

            @Override
            public void onCancel(String msg) {
                UnityPlayer.UnitySendMessage("SDKProxy", "OnSDKPayCallBackCANCEL", msg);
            }

            @Override
            public void onFailed(String msg) {
                UnityPlayer.UnitySendMessage("SDKProxy", "OnSDKPayCallBackFAILURE", msg);
            }
        });


        // Set Login Listener
        wsdkManger.setLoginLinstener(new WsdkManger.LoginLinstener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Only the username crosses to Unity; the other UserInfo fields stay on the Java
                // side.
                UnityPlayer.UnitySendMessage("SDKProxy", "OnSDKLoginSuccess", userInfo.getUsername());
            }

            @Override
            public void onFailed(String msg) {
                UnityPlayer.UnitySendMessage("SDKProxy", "OnSDKLoginFailure", msg);
            }
        });

        // Set Logout Listener
        wsdkManger.setLoginOutLinstener(new WsdkManger.LoginOutLinstener() {
            @Override
            public void onSuccess() {
                UnityPlayer.UnitySendMessage("SDKProxy", "OnSDKLoginOutSuccess", "");
            }

            // A logout failure sends nothing to Unity, so the game gets no callback for it.
            @Override
            public void onFailed() {

            }
        });

        // Set Switch User Listener
        wsdkManger.setSwitchUserLinstener(new WsdkManger.SwitchUserLinstener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // A user switch reuses the login-success method, so on the Unity side it looks the
                // same as a fresh login.
                UnityPlayer.UnitySendMessage("SDKProxy", "OnSDKLoginSuccess", userInfo.getUsername());
            }

            @Override
            public void onFailed() {
            }
        });

        // Set Exit Listener
        wsdkManger.setExitLinstener(new WsdkManger.ExitLinstener() {
            @Override
            public void onSuccess() {
                UnityPlayer.UnitySendMessage("SDKProxy", "OnSDKExitSuccess", "");
            }

            @Override
            public void onFailed() {
                UnityPlayer.UnitySendMessage("SDKProxy", "OnSDKExitFailure", "");
            }
        });
    }

    /**
     * Each lifecycle override calls super first and then forwards the same event to the manager
     * with this activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if( wsdkManger != null)
            wsdkManger.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if( wsdkManger != null)
            wsdkManger.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if( wsdkManger != null)
            wsdkManger.onRestart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(wsdkManger != null)
            wsdkManger.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if( wsdkManger != null)
            wsdkManger.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(wsdkManger != null)
            wsdkManger.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if( wsdkManger != null)
            wsdkManger.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if( wsdkManger != null)
            wsdkManger.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if( wsdkManger != null)
            wsdkManger.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if( wsdkManger != null)
            wsdkManger.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // If the manager returns anything other than -1, the press is consumed and the default
        // back handling is skipped. A result of -1, or a manager that is still null, falls through
        // to the default behaviour.
        if( wsdkManger != null &&  wsdkManger.showExitDialod(this) != -1) {
            return;
        }
        super.onBackPressed();
    }
}
