package com.solviza.scareme;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Controls banner visibility: the banner appears once an ad loads and collapses when a request
 * fails.
 */
public class ToastAdListener extends AdListener {
    private Context mContext;
    private AdView mAdview;

    public ToastAdListener(Context context,AdView adView) {

        mContext = context;
        mAdview = adView;
    }

    /** Called when an ad is clicked and going to start a new Activity that will
     * leave the application (e.g. breaking out to the Browser or Maps application).
     */
    @Override
    public void onAdLeftApplication() {
    }

    /** Called when an Activity is created in front of the app (e.g. an interstitial is
     * shown, or an ad is clicked and launches a new Activity).
     */
    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
        // The banner stays as the layout sets it until an ad arrives.
        mAdview.setVisibility(View.VISIBLE);

    }

    /** Called when an ad request failed. */
    @Override
    public void onAdFailedToLoad(int error) {
        // GONE, not INVISIBLE, so the empty banner takes no layout space.
        mAdview.setVisibility(View.GONE);
    }

    /** Called when an Activity created by the ad is destroyed and control is returned.
     * This is also called when an in-app purchase dialog is dismissed.
     */
    @Override
    public void onAdClosed() {
    }
}
