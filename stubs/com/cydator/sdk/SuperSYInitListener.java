// Stand-in for the SuperSYSDK channel SDK (not served by any registry): the listener through which
// the SDK answers init, sign-in, sign-out and pay.
package com.cydator.sdk;

public interface SuperSYInitListener {
    void onInitResult(int code, String msg);

    void onLoginResult(int code, String userId, String token);

    void onSwitchAccount(String userId, String token);

    void onLogout();

    void onPayResult(int code, String msg);
}
