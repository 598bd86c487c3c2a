package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's AdRequest (the SDK is not served here). There is no ad network,
 * so every request fails with ERROR_CODE_NETWORK_ERROR.
 */
public final class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
