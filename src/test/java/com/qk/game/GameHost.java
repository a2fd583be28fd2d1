/*
 * Base class for Robolectric tests of the game and SDK. A class-level hook starts the backend from
 * SdkBackend once per test class and stops it afterwards. Each test calls reset first, builds its
 * activities, and then polls with await, awaitLog or awaitUnity until asynchronous SDK work shows
 * up. That work appears either as main-looper results or as ShadowLog messages. logIn completes
 * the login window that an earlier login call launched.
 */
package com.qk.game;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.almevio.wmiluo.WsdkManger;
import com.almevio.wmiluo.net.ApiClient;
import com.brsdk.android.core.BRSdkApi;
import com.unity3d.player.UnityPlayerActivity;
import com.sun.net.httpserver.HttpServer;
import com.wan.sdk.ui.LoginActivity;

import java.io.IOException;
import java.util.Optional;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import sdkbackend.SdkBackend;

/**
 * What the tests share: a fresh SDK state, waiting for the SDK's answers, and the login window.
 * Test classes that extend it get the backend stand-in on 127.0.0.1:8765.
 */
public class GameHost {
    private static HttpServer backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = SdkBackend.start(8765);
    }

    @AfterClass
    public static void stopBackend() {
        // stop(0) closes the server without waiting for exchanges that are still in progress.
        backend.stop(0);
    }

    /** The singletons outlive a test's application, so each test starts them anew. */
    public static void reset() {
        // Clearing these static instances means the next access creates them again, bound to the
        // current test's application.
        ReflectionHelpers.setStaticField(WsdkManger.class, "wsdkManger", null);
        ReflectionHelpers.setStaticField(ApiClient.class, "instance", null);
        UnityPlayerActivity.skipUnityPause = false;
        // Paid is cleared, so a pay ends in failure unless a test sets it, as GameSdkTest does.
        BRSdkApi.getInstance().setPaid(false);
        // Emptied so that a test's checks only see the requests that test made.
        SdkBackend.lastRequests.clear();
    }

    /** Runs the main looper until the condition holds. */
    public static void await(BooleanSupplier condition, String what) throws InterruptedException {
        // Runs at most 1000 rounds with a 20 ms sleep each, about 20 s in total, before failing.
        // Each round first runs everything queued on the main looper so posted callbacks are
        // delivered. The sleep gives background network threads time to answer.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("no " + what);
    }

    /** Runs the main looper until a message logged under the tag starts with the prefix; returns it. */
    public static String awaitLog(String tag, String prefix) throws InterruptedException {
        // findFirst returns the oldest matching message, so a test that expects the same prefix
        // again must clear ShadowLog first.
        Supplier<Optional<String>> found = () -> ShadowLog.getLogsForTag(tag).stream()
                .map(item -> item.msg).filter(msg -> msg.startsWith(prefix)).findFirst();
        await(() -> found.get().isPresent(), prefix + " under " + tag);
        return found.get().get();
    }

    /** What Unity got: "SDKProxy.METHOD(text)". */
    public static String awaitUnity(String method) throws InterruptedException {
        // The opening bracket makes the method match exactly. For example,
        // awaitUnity("OnSDKLogin") would not match "SDKProxy.OnSDKLoginSuccess(...)".
        return awaitLog("Unity", "SDKProxy." + method + "(");
    }

    /** Opens the login window that the activity launched, types the account and presses login. */
    public static LoginActivity logIn(Activity from, String account) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each launch can be
        // opened only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        LoginActivity window = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) window.findViewById(android.R.id.edit)).setText(account);
        window.findViewById(android.R.id.button1).performClick();
        return window;
    }
}
