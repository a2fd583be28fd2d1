/*
 * Shows the SDK splash screen and, once the base class reports that it has stopped, launches the
 * main game activity.
 */
package com.qk.game;

import android.content.Intent;
import android.os.Bundle;

import com.almevio.wmiluo.WanSplashActivity;

public class SplashActivity extends WanSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, MainActivity.class));
    }
}
