/*
 * Demo host screen that drives the WsdkManger singleton. onCreate gets the manager, registers
 * every listener, and only then calls init, because init and the later login and pay calls check
 * for a registered listener and otherwise just log. Three buttons start login, a payment built
 * from the amount field, and a role report. The username stored by the login callback is shared
 * state: it is the first field of both signature strings, so charge and role reports are meant to
 * follow a successful login.
 */
package com.almevio.wmiluo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.almevio.wmiluo.util.SignUtil;
import com.almevio.wmiluo.domain.PayInfor;
import com.almevio.wmiluo.domain.RoleInfo;
import com.almevio.wmiluo.domain.UserInfo;

public class MainActivity extends Activity {
    /**
     * Set only by the login success callback; before that it is null, and string concatenation
     * writes it into the signatures as the text "null".
     */
    private String username;
    private WsdkManger sdkManager;
    private EditText edit;

    /**
     * Must run before sdkManager.init, login and pay, since each of those checks its listener and,
     * if it is missing, only logs an error and does nothing.
     */
    private void setListeners() {
        sdkManager.setLoginLinstener(new WsdkManger.LoginLinstener() {
            @Override
            public void onFailed(String message) {
            
            }
            /**
             * 登录成功
             * @param userInfo
             */
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Keeps the logged-in name for the signature strings built by the charge and role
                // buttons.
                username  = userInfo.getUsername();
            }
        });

        sdkManager.setPayLinstener(new  WsdkManger.PayLinstener() {
            @Override
            public void onCancel(String message) {

            }

            @Override
            public void onFailed(String message) {

            }

            @Override
            public void onSuccess(String message) {

            }
        });

        sdkManager.setInitLinstener(new WsdkManger.InitLinstener() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onSuccess() {

            }
        });

        sdkManager.setLoginOutLinstener(new WsdkManger.LoginOutLinstener() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onSuccess() {

            }
        });

        sdkManager.setSwitchUserLinstener(new WsdkManger.SwitchUserLinstener() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onSuccess(UserInfo userInfo) {

            }
        });

        sdkManager.setExitLinstener(new WsdkManger.ExitLinstener() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onSuccess() {

            }
        });
        
    }

    /**
     * 初始化
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // getInstance keeps the first context it is given, so this activity becomes the manager's
        // context for its later network calls.
        sdkManager = WsdkManger.getInstance(this);
        sdkManager.onCreate(this);
        // Registering listeners before init matters: init refuses to start when no init listener
        // is set.
        setListeners();
        // Starts the chain of protocol dialog, then SDK init, then init callback; login works only
        // after that callback reports success.
        sdkManager.init(this);

        /**
         * 调用登录
         */
        findViewById(R.id.Wsd_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing beyond a log line until the SDK init callback has succeeded.
                WsdkManger.getInstance(MainActivity.this).login(MainActivity.this);
            }
        });

        edit = findViewById(R.id.Wsdk_edit);

        /**
         * 调用充值
         */
        findViewById(R.id.Wsdk_charge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field falls back to "1"; the text is passed as yuan, so "6" becomes 600
                // cents in the manager, and non-numeric text makes the BigDecimal conversion there
                // throw.
                String amount = edit.getText().toString().equals("")?"1":edit.getText().toString();
                PayInfor payInfor = new PayInfor();
                payInfor.setAmount(amount);//实际支付价格，单位元
                payInfor.setCount(1);
                // The manager builds the product price from the amount, not from this value.
                payInfor.setPrice(0.1);
                payInfor.setCpOrderID("1");//CP订单号
                // A null extras value is replaced by an empty string when the manager builds the
                // SDK payment.
                payInfor.setExtrasParams(null);
                payInfor.setGameRoleBalance("10");
                payInfor.setGoodsdesc("商品");
                payInfor.setGoodsID("1");
                payInfor.setGoodsName("商品名称");
                payInfor.setPartyName("工会名");
                payInfor.setRoleId("1");
                payInfor.setRoleName("角色名");
                payInfor.setServerId("1");
                payInfor.setServerName("服务器名字");
                payInfor.setUserLevel("1");
                payInfor.setVipLevel("1");

                /**
                 * 充值 签名验证
                 */
                String signParams = username  + "#" +payInfor.getRoleId() + "#" +payInfor.getCpOrderID() + "#"+payInfor.getAmount() + "#" +"YOUR_APP_KEY";
                // The signature input is username, role ID, CP order ID and amount joined by "#"
                // with the app key last; for user "u1" and amount "6" that is "u1#1#1#6#" followed
                // by the key.
                payInfor.setSign(SignUtil.sign(signParams));
                WsdkManger.getInstance(MainActivity.this).pay(MainActivity.this,payInfor);
            }
        });

        /**
         * 设置RoleInfo信息
         */
        findViewById(R.id.Wsdk_role).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports role data; the manager picks the SDK event from the role's type, which
                // is not set on this object.
                RoleInfo roleInfo = new RoleInfo();
                roleInfo.setFriendlist("123");
                roleInfo.setGameRoleBalance("123");
                roleInfo.setGameRoleGender("男or女");
                roleInfo.setGameRolePower("1");
                roleInfo.setPartyId("1");
                roleInfo.setPartyName("一号工会");
                roleInfo.setPartyRoleName("1");
                roleInfo.setRoleName("角色名");
                roleInfo.setPartyRoleId("1");
                roleInfo.setRoleCreateTime("1");
                //职业名称
                roleInfo.setProfession("职业名称");
                //职业名称Id
                roleInfo.setProfessionId("1");
                // 角色等级
                roleInfo.setRoleLevel("1");
                // 玩家角色Id
                roleInfo.setRoleId("1");
                // 服务器Id
                roleInfo.setServerId("1");
                // 服务器名称
                roleInfo.setServerName("服务器名称");
                // 角色VIP等级
                roleInfo.setVipLevel("1");

                /**
                 * 传递RoleInfo 签名验证
                 */
                String signParams = username  + "#" +roleInfo.getRoleId() + "#" +roleInfo.getServerId() + "#"+roleInfo.getRoleLevel() + "#" + roleInfo.getGameRolePower()+"#" +"YOUR_APP_KEY";
                // Signed over username, role ID, server ID, role level and role power in that
                // order, joined by "#" with the app key last.
                roleInfo.setSign(SignUtil.sign(signParams));

                /*
                * 设置RoleInfo
                *  type
                *  1 角色升级
                *  2 创建角色
                *  3 进入游戏界面
                *  4 退出游戏界面
                * */
                WsdkManger.getInstance(MainActivity.this).setRoleInfo(roleInfo);
            }
        });
    }

    /**
     * 页面交换到前台
     */
    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume event to the manager so its lifecycle hooks see it.
        WsdkManger.getInstance(this).onResume(this);
    }
}
