package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's AdListener (the SDK is not served here). Each callback does
 * nothing unless a subclass overrides it.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
