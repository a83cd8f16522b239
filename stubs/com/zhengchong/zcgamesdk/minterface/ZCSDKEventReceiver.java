package com.zhengchong.zcgamesdk.minterface;

import com.zhengchong.zcgamesdk.model.SubAccount;

/**
 * Stand-in of the ZC game SDK's event receiver (not the real SDK), written from the zennotro plug-in's calls.
 */
public interface ZCSDKEventReceiver {
    void onZCInitSuccess();

    void onZCInitFailed(String message);

    void onZCLoginSuccess(SubAccount account);

    void onZCLoginFailed(String message);

    void onZCLoginCancel(String message);

    void onZCLogoutSuccess();

    void onZCPaySuccess();

    void onZCPayFailed(String message);

    void onZCPayCancel();
}
