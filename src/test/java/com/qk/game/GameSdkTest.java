/*
 * Each test resets shared SDK state, starts the game's MainActivity and waits for Unity to receive
 * OnSDKInitSuccess, then calls WsdkManger the way the game would. Results are read from three
 * places: calls logged under the Unity tag, messages logged under BRSdkApi, and
 * SdkBackend.lastRequests. lastRequests holds the body sent to each backend path, such as
 * login/index, pay/index or role/index. Pay tests that expect the backend to accept an order log
 * in first, because the order sent to pay/index carries the username.
 */
package com.qk.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.view.WindowManager;

import com.almevio.wmiluo.WsdkManger;
import com.almevio.wmiluo.domain.PayInfor;
import com.almevio.wmiluo.domain.RoleInfo;
import com.almevio.wmiluo.domain.UserInfo;
import com.almevio.wmiluo.util.SdkConfig;
import com.brsdk.android.core.BRSdkApi;
import com.unity3d.player.UnityPlayerActivity;
import com.wan.sdk.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import sdkbackend.SdkBackend;

/**
 * Login, pay, role report, logout, exit and the forwarded results, from the game's MainActivity
 * through WsdkManger, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSdkTest extends GameHost {
    private MainActivity game;

    @Before
    public void startGame() throws Exception {
        reset();
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitUnity("OnSDKInitSuccess");
    }

    /**
     * Asks WsdkManger to open the login window, then fills it in and submits it through
     * GameHost.logIn.
     */
    private LoginActivity logIn(String account) {
        WsdkManger.getInstance(game).login(game);
        return logIn(game, account);
    }

    /**
     * Builds a one-item order at the given amount in yuan. The fixed cp-7 is the id that failure
     * callbacks carry when the backend issued no order id.
     */
    private static PayInfor order(String amount) {
        PayInfor pay = new PayInfor();
        pay.setAmount(amount);
        pay.setCount(1);
        pay.setCpOrderID("cp-7");
        pay.setGoodsID("g1");
        pay.setRoleId("r1");
        return pay;
    }

    @Test
    public void loginOpensSdkWindowAndReportsBackendUser() throws Exception {
        LoginActivity window = logIn("player1");

        assertEquals("SDKProxy.OnSDKLoginSuccess(player1)", awaitUnity("OnSDKLoginSuccess"));
        // After success the login window is finishing. skipUnityPause stays set because starting
        // the login window set it.
        assertTrue(window.isFinishing());
        assertTrue(UnityPlayerActivity.skipUnityPause);
        assertEquals("player1", SdkBackend.lastRequests.get("login/index").getString("username"));
        // The game id sent is the one the game's configuration supplies, which GameStartupTest
        // also sees as 1.
        assertEquals("1", SdkBackend.lastRequests.get("login/index").getString("gameid"));
        UserInfo user = SdkConfig.getUserInfo();
        assertEquals("player1", user.getUsername());
        assertFalse(user.getToken().isEmpty());
    }

    @Test
    public void loginRefusedByBackendGivesFailureAndToast() throws Exception {
        // The backend refuses an empty account ("username is empty"), and its message goes both to
        // Unity and into a toast.
        logIn("");

        assertEquals("SDKProxy.OnSDKLoginFailure(用户名为空)", awaitUnity("OnSDKLoginFailure"));
        assertEquals("用户名为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginWithoutBackendReplyGivesNetworkError() throws Exception {
        // Set after the game has started, so this login's request goes to port 1, where no server
        // answers. It fails with the network error text.
        SdkConfig.baseUrl = "http://127.0.0.1:1/sdkstandard/";
        logIn("player1");

        assertEquals("SDKProxy.OnSDKLoginFailure(网络请求出错)", awaitUnity("OnSDKLoginFailure"));
    }

    @Test
    public void loginBeforeInitOpensNothing() {
        reset();
        // A plain Activity with no game start means WsdkManger is never initialised; the listener
        // is set so that init is the only thing missing.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WsdkManger manager = WsdkManger.getInstance(activity);
        manager.setLoginLinstener(new WsdkManger.LoginLinstener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
            }

            @Override
            public void onFailed(String message) {
            }
        });
        manager.login(activity);

        // Null means no activity was launched, so no login window opened.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginWindowGetsEightyPercentOfScreen() {
        WsdkManger.getInstance(game).login(game);
        Intent launched = shadowOf(game).getNextStartedActivity();
        LoginActivity window = Robolectric.buildActivity(LoginActivity.class, launched).setup().get();

        Point screen = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(screen);
        WindowManager.LayoutParams params = window.getWindow().getAttributes();
        // The window sizes itself from the display and the cast truncates: a 321 by 471 screen
        // gives 256 by 376.
        assertEquals((int) (screen.x * 0.8), params.width);
        assertEquals((int) (screen.y * 0.8), params.height);
    }

    @Test
    public void skipUnityPauseIsSetOnlyForLoginWindow() {
        // Starting the splash, with or without a result, leaves the flag false. Each of the three
        // start overloads with LoginActivity sets it. The flag is cleared between them so every
        // overload is checked on its own.
        game.startActivity(new Intent(game, SplashActivity.class));
        game.startActivityForResult(new Intent(game, SplashActivity.class), 1);
        assertFalse(UnityPlayerActivity.skipUnityPause);

        game.startActivity(new Intent(game, LoginActivity.class));
        assertTrue(UnityPlayerActivity.skipUnityPause);
        UnityPlayerActivity.skipUnityPause = false;
        game.startActivityForResult(new Intent(game, LoginActivity.class), 1);
        assertTrue(UnityPlayerActivity.skipUnityPause);
        UnityPlayerActivity.skipUnityPause = false;
        game.startActivityForResult(new Intent(game, LoginActivity.class), 1, null);
        assertTrue(UnityPlayerActivity.skipUnityPause);
    }

    @Test
    public void payTakesOrderThenSdkPaysPriceInFenRoundedUp() throws Exception {
        logIn("player1");
        awaitUnity("OnSDKLoginSuccess");
        // 6.001 yuan is 600.1 fen, which the pay path rounds up to 601.
        WsdkManger.getInstance(game).pay(game, order("6.001"));

        String sdkPay = awaitLog("BRSdkApi", "onPay");
        assertTrue(sdkPay, sdkPay.matches("onPay order=WS\\d+ price=601 paid=false"));
        // Splitting "onPay order=WS12 price=601 paid=false" on "=" and space gives onPay, order,
        // WS12, and so on, so index 2 is the order id.
        String orderId = sdkPay.split("[= ]")[2];
        // With paid false the SDK reports failure, and Unity gets the backend's WS order id rather
        // than cp-7.
        assertEquals("SDKProxy.OnSDKPayCallBackFAILURE(" + orderId + ")", awaitUnity("OnSDKPayCallBackFAILURE"));
        assertEquals("player1", SdkBackend.lastRequests.get("pay/index").getString("username"));

        // With paid true, the next order's result reaches Unity as success, again with a WS order
        // id.
        BRSdkApi.getInstance().setPaid(true);
        WsdkManger.getInstance(game).pay(game, order("1"));
        String success = awaitUnity("OnSDKPayCallBackSUCCESS");
        assertTrue(success, success.startsWith("SDKProxy.OnSDKPayCallBackSUCCESS(WS"));
    }

    @Test
    public void refusedOrderGivesFailureWithCpOrderId() throws Exception {
        logIn("player1");
        awaitUnity("OnSDKLoginSuccess");
        // The backend refuses an amount of 0 ("invalid amount"). The failure carries cp-7 because
        // no order id was issued, and the SDK is never asked to pay.
        WsdkManger.getInstance(game).pay(game, order("0"));

        assertEquals("SDKProxy.OnSDKPayCallBackFAILURE(cp-7)", awaitUnity("OnSDKPayCallBackFAILURE"));
        assertEquals("金额无效", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("BRSdkApi").stream().noneMatch(item -> item.msg.startsWith("onPay")));
    }

    @Test
    public void payWithoutBackendReplyGivesFailure() throws Exception {
        // There is no login and no server here, so the order request fails. The toast says no
        // order id was obtained, and the failure carries cp-7.
        SdkConfig.baseUrl = "http://127.0.0.1:1/sdkstandard/";
        WsdkManger.getInstance(game).pay(game, order("1"));

        assertEquals("SDKProxy.OnSDKPayCallBackFAILURE(cp-7)", awaitUnity("OnSDKPayCallBackFAILURE"));
        assertEquals("获取订单号失败。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roleReportGoesToBackendThenSdkWithEventFromType() throws Exception {
        logIn("player1");
        awaitUnity("OnSDKLoginSuccess");
        // Index i holds the event expected for role type i; for example, type 2 gives create.
        String[] events = {"unknown", "levelUp", "create", "online", "offline"};
        for (int type = 0; type < events.length; type++) {
            // Cleared each round because awaitLog returns the first match and would otherwise find
            // the previous role's onUpRole.
            ShadowLog.clear();
            RoleInfo role = new RoleInfo();
            role.setRoleId("r1");
            role.setType(type);
            WsdkManger.getInstance(game).setRoleInfo(role);

            assertEquals("onUpRole event=" + events[type], awaitLog("BRSdkApi", "onUpRole"));
            assertEquals("r1", SdkBackend.lastRequests.get("role/index").getString("roleid"));
        }
    }

    @Test
    public void logoutReachesUnity() throws Exception {
        // Logout reaches Unity even without a prior login.
        WsdkManger.getInstance(game).LoginOut(game);

        assertEquals("SDKProxy.OnSDKLoginOutSuccess()", awaitUnity("OnSDKLoginOutSuccess"));
    }

    @Test
    public void backAsksSdkToExitAndIsTaken() throws Exception {
        // Back goes to the SDK's exit flow. The activity does not finish, so the press is
        // consumed.
        game.onBackPressed();

        assertEquals("SDKProxy.OnSDKExitSuccess()", awaitUnity("OnSDKExitSuccess"));
        assertFalse(game.isFinishing());
    }

    @Test
    public void activityAndPermissionResultsReachSdk() throws Exception {
        Intent request = new Intent(game, LoginActivity.class);
        // Registering the request with code 3 lets receiveResult route the result back to the
        // game.
        game.startActivityForResult(request, 3);
        shadowOf(game).receiveResult(request, Activity.RESULT_OK, new Intent());
        // A grant result of 0 is PERMISSION_GRANTED; one permission is passed, hence permissions=1
        // in the log.
        game.onRequestPermissionsResult(7, new String[] {"android.permission.READ_PHONE_STATE"}, new int[] {0});

        // RESULT_OK is -1, which is the value the SDK logs as resultCode.
        assertEquals("onActivityResult requestCode=3 resultCode=-1", awaitLog("BRSdkApi", "onActivityResult"));
        assertEquals("onRequestPermissionsResult requestCode=7 permissions=1",
                awaitLog("BRSdkApi", "onRequestPermissionsResult"));
    }
}
