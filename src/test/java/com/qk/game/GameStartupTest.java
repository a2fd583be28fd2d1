/*
 * Checks start-up without a backend server, because the class does not extend GameHost and only
 * calls its static helpers. The splash must pick its picture by orientation and open MainActivity
 * after two seconds. MainActivity must load its configuration and initialise the SDK.
 */
package com.qk.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.almevio.wmiluo.util.SdkConfig;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameStartupTest {

    @Before
    public void setUp() {
        // Clears static SDK state that could otherwise carry over from another test class in the
        // same run.
        GameHost.reset();
    }

    @Test
    public void splashShowsPortraitPictureThenOpensGameAfterTwoSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView iv = splash.findViewById(R.id.iv);
        assertEquals(R.drawable.wancms_splash_p, shadowOf(iv.getDrawable()).getCreatedFromResId());

        // At 1900 ms nothing has started yet. The extra 100 ms reaches the 2000 ms delay, when
        // MainActivity starts and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Shows that a lifecycle callback logging under LoginActivityHelper saw the splash resume.
        assertTrue(ShadowLog.getLogsForTag("LoginActivityHelper").stream()
                .anyMatch(item -> item.msg.equals("onActivityResumed: com.qk.game.SplashActivity")));
    }

    @Test
    @Config(qualifiers = "land")
    public void splashShowsLandscapePictureInLandscape() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView iv = splash.findViewById(R.id.iv);
        assertEquals(R.drawable.wancms_splash_lan, shadowOf(iv.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void gameStartLoadsConfigAndInitialisesSdk() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();

        assertEquals("SDKProxy.OnSDKInitSuccess()", GameHost.awaitUnity("OnSDKInitSuccess"));
        // These values are the ones the start loaded from configuration; reset clears none of
        // them.
        assertEquals("http://127.0.0.1:8765/sdkstandard/", SdkConfig.baseUrl);
        assertEquals("1", SdkConfig.getGameInfo().getGameid());
        assertEquals("cps001", SdkConfig.getChannelInfo().getChannelName());
    }
}
