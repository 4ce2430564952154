// Stand-in for the SuperSYSDK channel SDK: the listener through which the SDK hands the exit back
// to the game.
package com.cydator.sdk;

public interface SuperSYExitListener {
    void onGameExit();
}
