/*
 * Wraps BRSdkApi behind one lazily created instance and reports results to listeners the host
 * registers. init sets a BREventListener and shows the protocol dialog. Accepting it starts SDK
 * init, and init success sets the flag that login requires. SDK login results are forwarded to the
 * own server through ApiClient before the login listener hears of them. Payments and role reports
 * also call the server first and call the SDK only when the server's JSON answer has code 1. The
 * listener fields are shared state read later by async and SDK callbacks, so they must be set
 * before the calls that use them.
 */
package com.almevio.wmiluo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.brsdk.android.bean.BRSdkPay;
import com.brsdk.android.bean.BRSdkRole;
import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.bean.BRSdkUser;
import com.brsdk.android.core.BRSdkApi;
import com.brsdk.android.event.BREventListener;
import com.almevio.wmiluo.util.SdkConfig;
import com.almevio.wmiluo.net.ApiClient;
import com.almevio.wmiluo.domain.PayInfor;
import com.almevio.wmiluo.domain.RoleInfo;
import com.almevio.wmiluo.domain.UserInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单例模式
 */
public class WsdkManger {
    /**
     * wsdkManger
     */
    private static WsdkManger wsdkManger = null;
    /**
     * 上下文
     */
    public Context context = null;
    /**
     * 初始化回调
     */
    private InitLinstener initLinstener;
    /**
     * 登录回调
     */
    private LoginLinstener loginLinstener;
    /**
     * 充值回调
     */
    private PayLinstener payLinstener;
    /**
     * 注销回调
     */
    private LoginOutLinstener loginOutLinstener;
    /**
     * 切换账号回调
     */
    private SwitchUserLinstener switchUserLinstener;
    /**
     * 关闭游戏回调
     */
    private ExitLinstener exitLinstener;
    /**
     * SDK初始化是否成功
     */
    private boolean initsuccess = false;
    /**
     * 第一次初始化
     */
    private boolean isfrist = true;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private WsdkManger() {
    }

    /**
     * onSuccess and onFailed both come from the SDK init result; failure also shows a toast.
     */
    public interface InitLinstener {
        void onSuccess();

        void onFailed();
    }

    /**
     * Driven by onExitFinished after showExitDialod starts the SDK exit.
     */
    public interface ExitLinstener {
        void onSuccess();

        void onFailed();
    }

    /**
     * onSuccess fires only after the own server answers "1"; onFailed gets either a network error
     * text or the server's raw reply.
     */
    public interface LoginLinstener {
        void onSuccess(UserInfo userInfo);

        void onFailed(String message);
    }

    /**
     * In the shown code only onSuccess is ever invoked; a failed logout produces no callback.
     */
    public interface LoginOutLinstener {
        void onSuccess();
        void onFailed();
    }

    public interface SwitchUserLinstener {
        void onSuccess(UserInfo userInfo);
        void onFailed();
    }

    /**
     * Success and SDK failure receive the payment's ext info, which holds the server order ID;
     * failures before the SDK call receive the CP order ID instead.
     */
    public interface PayLinstener {
        void onSuccess(String message);
        void onFailed(String message);
        void onCancel(String message);
    }

    /**
     * 懒汉单例模式
     *
     * @param context
     * @return
     */
    public static WsdkManger getInstance(Context context) {

        // The first caller's context is kept; contexts passed on later calls are ignored unless
        // the public context field has since been set to null.
        if (wsdkManger == null) {
            wsdkManger = new WsdkManger();
            wsdkManger.context = context;
        }
        if (wsdkManger.context == null) {
            wsdkManger.context = context;
        }
        return wsdkManger;
    }


    /**
     * Only starts the SDK logout; the result arrives later through onLogoutFinished.
     */
    public void LoginOut(Activity activity) {
        /**
         * 退出登录
         */
        BRSdkApi.getInstance().onLogout();
    }

    public void getRealName(Activity activity) {

    }

    /**
     * 初始化
     * @param activity 上下文
     */
    public void init(final Activity activity) {
        // Without an init listener nothing is set up, so the SDK event listener is never
        // registered either.
        if (initLinstener == null) {
            Log.e("Wsdk", "初始化回调为空请先设置初始化回调");
        } else {
            // Runs before any SDK event can arrive, because sumbitLogin reads the game, channel
            // and login info from SdkConfig.
            SdkConfig.init(activity);
            /**
             * 初始化监听器
             */
            BRSdkApi.getInstance().setEventListener(new BREventListener() {
                /**
                 * 退出游戏结束
                 */
                @Override
                public void onExitFinished(BRSdkState brSdkState) {
                    // The exit listener must be registered by this point; it is read only when the
                    // event fires.
                    if (brSdkState.getCode() == BRSdkState.Code.success) {
                        exitLinstener.onSuccess();
                    } else {
                        exitLinstener.onFailed();
                    }
                }

                /**
                 * 初始化结束回调
                 */
                @Override
                public void onInitFinished(BRSdkState brSdkState) {
                    // The listener is notified before the flag is set, so a login call made from
                    // inside onSuccess is still rejected.
                    if (brSdkState.getCode() == BRSdkState.Code.success) {
                        initLinstener.onSuccess();
                        initsuccess = true;
                    } else {
                        initLinstener.onFailed();
                        Toast.makeText(activity, "sdk初始化失败", Toast.LENGTH_SHORT).show();
                    }

                }

                /**
                 * 登录结束回调
                 */
                @Override
                public void onLoginFinished(BRSdkState brSdkState, BRSdkUser brSdkUser) {
                    // Forwarded whatever the state code is; sumbitLogin reads the user's UID and
                    // token.
                    sumbitLogin(brSdkUser);
                }

                /**
                 * 注销结束回调
                 */
                @Override
                public void onLogoutFinished(BRSdkState brSdkState) {
                    // Only success is reported; any other code is dropped without a callback.
                    if (brSdkState.getCode() == BRSdkState.Code.success) {
                        loginOutLinstener.onSuccess();
                    }
                }

                /**
                 * 支付结束回调
                 */
                @Override
                public void onPayFinished(BRSdkState brSdkState, BRSdkPay brSdkPay) {
                    // The ext info here is the server order ID that pay wrote into the request
                    // before calling onPay.
                    if (brSdkState.getCode() == BRSdkState.Code.success) {
                        payLinstener.onSuccess(brSdkPay.getExtInfo());
                    } else {
                        payLinstener.onFailed(brSdkPay.getExtInfo());
                    }
                }

                /**
                 * 玩家上报角色结束回调
                 */
                @Override
                public void onUpRoleFinished(BRSdkState brSdkState, BRSdkRole brSdkRole) {

                }

                /**
                 * 玩家同意协议结束回调，成功代表已同意
                 */
                @Override
                public void onProtocolEnd(BRSdkState brSdkState) {
                    // Accepting the protocol is what triggers SDK init; its result comes back
                    // through onInitFinished above.
                    if (brSdkState.getCode() == BRSdkState.Code.success) {
                        //初始化SDK
                        BRSdkApi.getInstance().onInit();
                    }
                }

            });
            /**
             * 显示协议弹窗
             */
            BRSdkApi.getInstance().showProtocol();
        }
    }

    /**
     * Needs both a login listener and a successful init; otherwise it only logs, and no callback
     * reaches the host.
     */
    public void login(Activity activity) {
        if (loginLinstener == null) {
            Log.e("Wsdk", "登录回调为空请先设置登录回调");
        } else {
            if (initsuccess == true) {
                BRSdkApi.getInstance().onLogin();
            } else {
                Log.e("Wsdk", "SDK初始化尚未成功");
            }
        }
    }

    /**
     * The host activity must forward its own onActivityResult here for the SDK to receive results.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BRSdkApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {

    }

    public void onCreate(Activity activity) {

    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onPause(Activity activity) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Forwards permission results to the SDK in the same way.
        BRSdkApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    /**
     * The product price is the amount in yuan times 100, rounded up to whole cents: "6" gives 600,
     * and "0.015" gives 1.5, which rounds up to 2. The payment object is built first and completed
     * after the server returns an order ID.
     */
    public void pay(final Activity activity, final PayInfor payInfo) {
        if (payLinstener == null) {
            Log.e("Wsdk", "充值回调为空 请先设置充值回调");
        } else {
            /**
             * 封装充值参数
             */
            final BRSdkPay sdkPay = new BRSdkPay()
                    //额外参数
                    .setExtInfo(payInfo.getExtrasParams() == null ? "" : payInfo.getExtrasParams())
                    //商品编号
                    .setProductId(payInfo.getGoodsID())
                    //商品名称
                    .setProductName(payInfo.getGoodsName())
                    //商品描述
                    .setProductDesc(payInfo.getGoodsdesc())
                    //商品数量
                    .setProductCount(payInfo.getCount() + "")
                    //商品单价，单位为分
                    .setProductPrice(new BigDecimal("" + payInfo.getAmount()).multiply(new BigDecimal("100")).setScale(0, RoundingMode.UP).intValue())
                    //货币名称
                    .setCurrencyName("")
                    //货币汇率
                    .setExchangeRate("")
                    //角色ID
                    .setRoleId(payInfo.getRoleId())
                    //角色名字
                    .setRoleName(payInfo.getRoleName())
                    //服务器ID
                    .setServerId(payInfo.getServerId())
                    //服务器名称
                    .setServerName(payInfo.getServerName());

            /**
             * 向服务器获取订单号
             */
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    // Runs off the main thread, using the context stored in the singleton rather
                    // than the activity passed in.
                    return ApiClient.getInstance(context).pay(payInfo);
                }

                @Override
                protected void onPostExecute(String result) {
                    // A reply of "0" counts as failure; any other reply is parsed as JSON.
                    if (result.equals("0")) {
                        payLinstener.onFailed(payInfo.getCpOrderID());
                        Toast.makeText(activity, "获取订单号失败。", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Key "a" holds the status; only 1 proceeds to the SDK payment.
                            int code = jsonObject.getInt("a");
                            /**
                             * 成功之后调用SDK支付api
                             */
                            if (code == 1) {
                              JSONObject object =  jsonObject.getJSONObject("c");
                                // The order ID from object "c" replaces the host's extras in ext
                                // info, so onPayFinished reports the server order ID.
                                sdkPay.setExtInfo(object.getString("orderid"));
                                BRSdkApi.getInstance().onPay(sdkPay);
                            } else {
                                // Key "b" carries the text shown to the user when the status is
                                // not 1.
                                Toast.makeText(activity, jsonObject.getString("b"), Toast.LENGTH_SHORT).show();
                                payLinstener.onFailed(payInfo.getCpOrderID());
                            }
                        } catch (JSONException e) {
                            // A malformed reply fails the payment with the CP order ID and shows
                            // no toast.
                            payLinstener.onFailed(payInfo.getCpOrderID());
                        }
                    }
                }
            }
            .execute();
        }
    }

    public void setExitLinstener(ExitLinstener exitLinstener) {
        this.exitLinstener = exitLinstener;
    }

    public void setInitLinstener(InitLinstener initLinstener) {
        this.initLinstener = initLinstener;

    }

    public void setLoginLinstener(LoginLinstener loginLinstener) {
        this.loginLinstener = loginLinstener;
    }

    public void setLoginOutLinstener(LoginOutLinstener loginOutLinstener) {
        this.loginOutLinstener = loginOutLinstener;
    }

    public void setPayLinstener(PayLinstener payLinstener) {
        this.payLinstener = payLinstener;
    }

    /**
     * 异步上报RoleInfo
     *
     * @param roleInfo
     */
    public void setRoleInfo(final RoleInfo roleInfo) {
        // No listener is involved: the outcome is never reported to the host, and a non-1 status
        // or a parse error ends silently.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return ApiClient.getInstance(context).reportRole(roleInfo);
            }

            @Override
            protected void onPostExecute(String result) {
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    // As in pay, status 1 under key "a" means the server accepted the report.
                    int code = jsonObject.getInt("a");
                    /**
                     * 成功之后调用SDK 上报RoleInfo
                     */
                    if (code == 1) {
                        // Null fields get defaults ("1" for level, party ID and profession, "0"
                        // for the rest); the event set here is replaced below.
                        BRSdkRole role = new BRSdkRole().setRoleId(roleInfo.getRoleId())
                                .setRoleName(roleInfo.getRoleName())
                                .setRoleLevel(roleInfo.getRoleLevel() == null ? "1" : roleInfo.getRoleLevel())
                                .setServerId(roleInfo.getServerId())
                                .setServerName(roleInfo.getServerName())
                                .setBalance(roleInfo.getGameRoleBalance() == null ? "0" : roleInfo.getGameRoleBalance())
                                .setCreateTime(roleInfo.getRoleCreateTime() == null ? "0" : roleInfo.getRoleCreateTime())
                                .setPartyId(roleInfo.getPartyId() == null ? "1" : roleInfo.getPartyId())
                                .setPartyName(roleInfo.getPartyName() == null ? "0" : roleInfo.getPartyName())
                                .setVipLevel(roleInfo.getVipLevel() == null ? "0" : roleInfo.getVipLevel())
                                .setRolePower(roleInfo.getGameRolePower() == null ? "0" : roleInfo.getGameRolePower())
                                //创建角色
                                .setRoleEvent(BRSdkRole.Event.create)
                                //转生等级
                                .setReincarnation("1")
                                //职业
                                .setProfession(roleInfo.getProfessionId() == null ? "1" : roleInfo.getProfessionId())
                                //性别
                                .setGender(BRSdkRole.Gender.male);
                        // Any type that matches none of the four constants is reported as unknown.
                        BRSdkRole.Event event = BRSdkRole.Event.unknown;
                        if (roleInfo.getType() == RoleInfo.Level_Up) {
                            event = BRSdkRole.Event.levelUp;
                        } else if (roleInfo.getType() == RoleInfo.Create_Role) {
                            event = BRSdkRole.Event.create;
                        } else if (roleInfo.getType() == RoleInfo.On_Line) {
                            event = BRSdkRole.Event.online;
                        } else if (roleInfo.getType() == RoleInfo.Off_Line) {
                            event = BRSdkRole.Event.offline;
                        }
                        role.setRoleEvent(event);
                        BRSdkApi.getInstance().onUpRole(role);

                    }
                } catch (JSONException e) {
                }
            }
        }.execute();
    }

    public void setSwitchUserLinstener(SwitchUserLinstener switchUserLinstener) {
        this.switchUserLinstener = switchUserLinstener;
    }

    /**
     * Always returns 1 straight away; the actual outcome arrives through onExitFinished.
     */
    public int showExitDialod(Activity activity) {
        /**
         * 退出游戏
         */
        BRSdkApi.getInstance().onExit();
        return 1;
    }

    /**
     * 提交登录信息给服务器
     * @param brSdkUser
     */
    public void sumbitLogin(BRSdkUser brSdkUser) {
        // Fills the shared SdkConfig login info: age "0", the SDK UID as login user, the game ID,
        // phone type and channel, with the token wrapped as a JSON object under "token".
        JSONObject jsonObject = new JSONObject();
        SdkConfig.getLoginInfo().setAge("0");
        SdkConfig.getLoginInfo().setLoginUser(brSdkUser.getUid());
        SdkConfig.getLoginInfo().setGameid(SdkConfig.getGameInfo().getGameid());
        SdkConfig.getLoginInfo().setPhoneType("android");
        SdkConfig.getLoginInfo().setChannelName(SdkConfig.getChannelInfo().getChannelName());
        try {
            jsonObject.put("token", brSdkUser.getToken());
            SdkConfig.getLoginInfo().setExtrasparams(jsonObject.toString());
        } catch (JSONException e) {

        }
        //向自家服务器登录

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Starts only after the login info above has been filled in, and takes no
                // arguments of its own.
                return ApiClient.getInstance(context).login();
            }

            @Override
            protected void onPostExecute(String result) {
                // "1" passes SdkConfig's user info to the listener; "0" becomes a network error
                // message; any other reply is passed through and shown as it is.
                if (result.equals("1")) {
                    loginLinstener.onSuccess(SdkConfig.getUserInfo());
                } else {
                    loginLinstener.onFailed(result.equals("0")?"网络请求出错":result);
                    Toast.makeText(context, result.equals("0")?"网络请求出错":result, Toast.LENGTH_SHORT).show();
                }
            }
        }
        .execute();
    }
}
