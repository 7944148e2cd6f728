package com.magnetadservices.sdk;

/**
 * Stand-in for the Magnet ad SDK load listener (not served by the registry).
 */
public abstract class MagnetAdLoadListener {
    public abstract void onPreload(int errorCode, String errorMsg);

    public abstract void onReceive();

    public abstract void onFail(int errorCode, String errorMsg);

    public abstract void onClose();
}
