/*
 * Every method body here is empty, so calling these on this class itself does nothing unless a
 * subclass overrides them.
 */
package com.mobilefish.hdxx;

import android.app.Activity;

/**
 * The game's base activity. It declares the calls that the Unity side makes on every channel;
 * a channel's activity overrides them.
 */
public class MainActivity extends Activity {
    public void Init() {
    }

    public void Logout() {
    }

    public void Exit() {
    }

    public void PostEvent(String eventName, String jsonParam) {
    }
}
