package com.almevio.wmiluo;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.qk.game.TestHost;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import sdkbackend.SdkBackend;

/** Job 10: the SDK's demo screen logs in, charges and reports the role against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DemoScreenTest {
    private static HttpServer backend;
    private MainActivity demo;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = SdkBackend.start(8765);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop(0);
    }

    @Before
    public void openAndLogIn() throws Exception {
        TestHost.reset();
        demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.awaitLog("BRSdkApi", "onInit");
        demo.findViewById(R.id.Wsd_login).performClick();
        TestHost.logIn(demo, "player1");
        TestHost.await(() -> ReflectionHelpers.getField(demo, "username") != null, "login on the demo screen");
    }

    @Test
    public void chargeWithEmptyFieldPaysOneYuanSigned() throws Exception {
        demo.findViewById(R.id.Wsdk_charge).performClick();

        String sdkPay = TestHost.awaitLog("BRSdkApi", "onPay");
        JSONObject order = SdkBackend.lastRequests.get("pay/index");
        assertEquals("1", order.getString("amount"));
        // MD5 of player1#1#1#1#YOUR_APP_KEY
        assertEquals("e2a9b9002c8c427285fced59e255c825", order.getString("sign"));
        assertEquals(" price=100 paid=false", sdkPay.substring(sdkPay.indexOf(' ', 7)));

        ((EditText) demo.findViewById(R.id.Wsdk_edit)).setText("2.5");
        demo.findViewById(R.id.Wsdk_charge).performClick();
        TestHost.await(() -> "2.5".equals(SdkBackend.lastRequests.get("pay/index").optString("amount")), "typed amount");
    }

    @Test
    public void roleReportIsSignedAndReachesSdk() throws Exception {
        demo.findViewById(R.id.Wsdk_role).performClick();

        assertEquals("onUpRole event=unknown", TestHost.awaitLog("BRSdkApi", "onUpRole"));
        // MD5 of player1#1#1#1#1#YOUR_APP_KEY
        assertEquals("ba587a552e182746c22f5b25dfd32fdf", SdkBackend.lastRequests.get("role/index").getString("sign"));
    }
}
