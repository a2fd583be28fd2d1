package com.brsdk.android.core;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.brsdk.android.BRApplication;
import com.brsdk.android.bean.BRSdkPay;
import com.brsdk.android.bean.BRSdkRole;
import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.bean.BRSdkUser;
import com.brsdk.android.event.BREventListener;
import com.wan.sdk.ui.LoginActivity;

/**
 * Stand-in for the channel SDK's API (a sign-in and billing service that is not rebuilt here).
 * Each call logs what it was handed under the tag "BRSdkApi" and answers through the listener:
 * the protocol is accepted, init, logout, role report and exit succeed, login opens the login
 * window from the activity in front, and pay answers unpaid unless a test has called setPaid.
 */
public class BRSdkApi {
    private static final String TAG = "BRSdkApi";
    private static final BRSdkApi INSTANCE = new BRSdkApi();
    private static final BRSdkState SUCCESS = new BRSdkState(BRSdkState.Code.success);

    private BREventListener listener;
    private boolean paid;

    public static BRSdkApi getInstance() {
        return INSTANCE;
    }

    public void setEventListener(BREventListener listener) {
        this.listener = listener;
    }

    /** For tests only: makes the next payments succeed (or fail again). */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void showProtocol() {
        Log.d(TAG, "showProtocol");
        listener.onProtocolEnd(SUCCESS);
    }

    public void onInit() {
        Log.d(TAG, "onInit");
        listener.onInitFinished(SUCCESS);
    }

    public void onLogin() {
        Activity front = BRApplication.getFrontActivity();
        Log.d(TAG, "onLogin from " + front);
        front.startActivity(new Intent(front, LoginActivity.class));
    }

    /** Called by the login window with the account that was typed. */
    public void loginFinished(BRSdkUser user) {
        Log.d(TAG, "login uid=" + user.getUid());
        listener.onLoginFinished(SUCCESS, user);
    }

    public void onLogout() {
        Log.d(TAG, "onLogout");
        listener.onLogoutFinished(SUCCESS);
    }

    public void onPay(BRSdkPay pay) {
        Log.d(TAG, "onPay order=" + pay.getExtInfo() + " price=" + pay.getProductPrice() + " paid=" + paid);
        listener.onPayFinished(new BRSdkState(paid ? BRSdkState.Code.success : BRSdkState.Code.failure), pay);
    }

    public void onUpRole(BRSdkRole role) {
        Log.d(TAG, "onUpRole event=" + role.getRoleEvent());
        listener.onUpRoleFinished(SUCCESS, role);
    }

    public void onExit() {
        Log.d(TAG, "onExit");
        listener.onExitFinished(SUCCESS);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult requestCode=" + requestCode + " permissions=" + permissions.length);
    }
}
