/*
 * Drives the SDK demo MainActivity under Robolectric. Before each test it waits for SDK init,
 * clicks login, signs in through the login window and waits until the activity holds a username.
 * Each test then presses charge or role and checks two things: the body the backend recorded under
 * pay/index or role/index, and the message logged under BRSdkApi.
 */
package com.almevio.wmiluo;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.qk.game.GameHost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import sdkbackend.SdkBackend;

/** The SDK's demo screen logs in, charges and reports the role against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DemoScreenTest extends GameHost {
    private MainActivity demo;

    @Before
    public void openAndLogIn() throws Exception {
        reset();
        demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitLog("BRSdkApi", "onInit");
        demo.findViewById(R.id.Wsd_login).performClick();
        logIn(demo, "player1");
        // The username field is read by reflection and polled for, because login finishes on a
        // later looper pass.
        await(() -> ReflectionHelpers.getField(demo, "username") != null, "login on the demo screen");
    }

    @Test
    public void chargeWithEmptyFieldPaysOneYuanSigned() throws Exception {
        demo.findViewById(R.id.Wsdk_charge).performClick();

        String sdkPay = awaitLog("BRSdkApi", "onPay");
        JSONObject order = SdkBackend.lastRequests.get("pay/index");
        assertEquals("1", order.getString("amount"));
        // MD5 of player1#1#1#1#YOUR_APP_KEY
        assertEquals("e2a9b9002c8c427285fced59e255c825", order.getString("sign"));
        // This cuts at the first space from index 7, which skips the order id that changes on
        // every run. For "onPay order=WS5 price=100 paid=false" it keeps " price=100 paid=false".
        // With the field empty the order is 1 yuan, which is 100 fen.
        assertEquals(" price=100 paid=false", sdkPay.substring(sdkPay.indexOf(' ', 7)));

        ((EditText) demo.findViewById(R.id.Wsdk_edit)).setText("2.5");
        demo.findViewById(R.id.Wsdk_charge).performClick();
        // The second order is sent asynchronously, so the test polls until the recorded amount
        // becomes the typed 2.5.
        await(() -> "2.5".equals(SdkBackend.lastRequests.get("pay/index").optString("amount")), "typed amount");
    }

    @Test
    public void roleReportIsSignedAndReachesSdk() throws Exception {
        demo.findViewById(R.id.Wsdk_role).performClick();

        // unknown is the event that GameSdkTest gets for role type 0.
        assertEquals("onUpRole event=unknown", awaitLog("BRSdkApi", "onUpRole"));
        // MD5 of player1#1#1#1#1#YOUR_APP_KEY
        assertEquals("ba587a552e182746c22f5b25dfd32fdf", SdkBackend.lastRequests.get("role/index").getString("sign"));
    }
}
