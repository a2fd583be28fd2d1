package com.brsdk.android.event;

import com.brsdk.android.bean.BRSdkPay;
import com.brsdk.android.bean.BRSdkRole;
import com.brsdk.android.bean.BRSdkState;
import com.brsdk.android.bean.BRSdkUser;

/**
 * Stand-in for the channel SDK's event listener: how each SDK call answers.
 */
public interface BREventListener {
    void onExitFinished(BRSdkState state);

    void onInitFinished(BRSdkState state);

    void onLoginFinished(BRSdkState state, BRSdkUser user);

    void onLogoutFinished(BRSdkState state);

    void onPayFinished(BRSdkState state, BRSdkPay pay);

    void onUpRoleFinished(BRSdkState state, BRSdkRole role);

    void onProtocolEnd(BRSdkState state);
}
