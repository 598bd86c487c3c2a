/*
 * Shows the chosen image shaking while the phone vibrates and the chosen sound plays, then closes
 * itself. onCreate reads the image and sound ids from the intent, falling back to the first image
 * and sound, and starts vibration and playback together. The completion listener in setSound
 * replays the sound until it has finished three times, then stops vibration and the animation and,
 * half a second later, shows a loaded interstitial and finishes. onDestroy stops any playing sound
 * and cancels vibration so neither outlives the screen.
 */
package com.solviza.scareme;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ScareActivity extends Activity {

    /**
     * Extra keys MainActivity uses to pass the drawable and raw resource ids.
     */
    public static final String  KEY_IMAGE ="image";
    public static final String  KEY_SOUND ="sound";

    ImageView ivScare;
    Vibrator vibrater;
    Animation animation;
    MediaPlayer mediaPlayer;
    /**
     * Number of completed plays; the third completion ends the screen.
     */
    int count=0;
    private InterstitialAd mInterstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scare_activity);
        int sound = getIntent().getIntExtra(KEY_SOUND, R.raw.s1);
        int image = getIntent().getIntExtra(KEY_IMAGE,R.drawable.p1);
        ivScare = (ImageView) findViewById(R.id.ivScare);
        vibrater = (Vibrator) getSystemService(VIBRATOR_SERVICE);


        animation = AnimationUtils.loadAnimation(this, R.anim.vibrate_anim);

        ivScare.setImageResource(image);
        setVibration(true);
        setSound(sound,true);
        ivScare.setAnimation(animation);

        loadAdd();
        InitializeIntertial();
        loadInterstitial();

    }

    public void setVibration(boolean vibrate){
        long[] pattern = {0, 15000L, 0};    // in milliseconds: no delay, 15 second vibration, no pause, repeated
        if (vibrate) {
            // Repeat index 0 restarts the pattern from its first element, so vibration continues
            // until cancel is called.
            vibrater.vibrate(pattern, 0);
        } else {
            vibrater.cancel();
        }
    }

    public void setSound(final int soundId,boolean play) {
        mediaPlayer = MediaPlayer.create(this,  soundId);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Each finished player is released and replaced by a new one that carries this
                // same listener, so count rises once per play: completions 1 and 2 start another
                // play, and the 3rd takes the else branch.
                mp.stop();
                mp.release();
                mediaPlayer = null;
                count++;
                // play the sound three times, then close the scare screen
                if(count < 3){
                    mediaPlayer = MediaPlayer.create(ScareActivity.this,soundId);
                    mediaPlayer.setOnCompletionListener(this);
                    mediaPlayer.start();
                }else {
                    setVibration(false);
                    ivScare.clearAnimation();
                    // Posting on the view delays the ad and finish by 500 ms after the last play
                    // ends.
                    ivScare.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showInterstitial();
                            finish();
                        }
                    },500);
                }
            }
        });
        mediaPlayer.start();
    }


    public void stopSound(){
        // mediaPlayer is null between plays and after the last one, so the null check is needed; a
        // player that has stopped playing is left as it is.
        if(mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called even when the screen closes mid-sound, so playback and the repeating vibration do
        // not continue after the activity is gone.
        stopSound();
        setVibration(false);
    }


    /**
     * Same banner setup as MainActivity, with ToastAdListener toggling the view's visibility.
     */
    public void loadAdd(){
        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.setAdListener(new ToastAdListener(this, mAdView));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);

    }

    public void InitializeIntertial(){
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getResources().getString(R.string.intertial_ad_unit_id));

        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    public void loadInterstitial(){

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        mInterstitial.loadAd(adRequest);
    }

    /**
     * Called from the final completion; if the interstitial has not loaded by then, the screen
     * just finishes.
     */
    public void showInterstitial(){
        if(mInterstitial.isLoaded())
            mInterstitial.show();
    }
}
