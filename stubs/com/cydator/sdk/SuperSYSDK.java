// Stand-in for the SuperSYSDK channel SDK, a sign-in and billing service that no registry serves.
// It logs every call it gets, with the data it was handed, and answers through the listener given
// to init: sign-in names the account in the system properties supersy.user and supersy.token, pay
// answers unpaid (11) unless a test's own call sets another result, and exit, having no screen of
// its own, is handed back to the game.
package com.cydator.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

public class SuperSYSDK {
    private static final String TAG = "SuperSYSDK-standin";
    private static final SuperSYSDK instance = new SuperSYSDK();

    private SuperSYInitListener listener;
    private String signedInUser;
    private int payResult;

    public static SuperSYSDK getInstance() {
        return instance;
    }

    public void init(Activity activity, SuperSYInitListener listener) {
        Log.i(TAG, "init");
        this.listener = listener;
        signedInUser = null;
        payResult = 11;
        listener.onInitResult(1, "init ok");
    }

    public void login(Activity activity) {
        String user = System.getProperty("supersy.user");
        String token = System.getProperty("supersy.token", "");
        Log.i(TAG, "login user=" + user);
        if (user == null || user.isEmpty()) {
            listener.onLoginResult(5, "", "");
        } else if (signedInUser == null) {
            signedInUser = user;
            listener.onLoginResult(4, user, token);
        } else {
            signedInUser = user;
            listener.onSwitchAccount(user, token);
        }
    }

    public void logout() {
        Log.i(TAG, "logout");
        signedInUser = null;
        listener.onLogout();
    }

    public void exitSDK(SuperSYExitListener exitListener) {
        Log.i(TAG, "exitSDK");
        exitListener.onGameExit();
    }

    public void pay(Activity activity, PayParams params) {
        Log.i(TAG, "pay " + params);
        listener.onPayResult(payResult, payResult == 11 ? "unpaid" : "result set by a test");
    }

    /** Only a test calls this, to have the next pay answer another result than unpaid. */
    public void setPayResult(int code) {
        payResult = code;
    }

    public void submitExtraData(UserExtraData data) {
        Log.i(TAG, "submitExtraData " + data);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult");
    }

    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged");
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
    }
}
