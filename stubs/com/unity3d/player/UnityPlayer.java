// Stand-in for the Unity engine's player: it only logs each message sent to the game's objects.
package com.unity3d.player;

public class UnityPlayer {
    /**
     * Unity's UnitySendMessage calls the named method on the named GameObject; this stub only logs
     * the call under the tag UnityPlayer.
     */
    public static void UnitySendMessage(String gameObject, String method, String text) {
        android.util.Log.i("UnityPlayer", gameObject + "." + method + "(" + text + ")");
    }
}
