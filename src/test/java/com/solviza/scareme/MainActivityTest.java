/*
 * Drives MainActivity under Robolectric and checks the contents of its three spinners. It then
 * presses its buttons and reads what the shadows recorded: the started activity for Preview, and
 * the scheduled alarm's type, time, window and pending intent for Start. Spinner positions are
 * zero-based, while the drawable and raw names they select count from one, so position n maps to
 * p(n+1) and s(n+1).
 */
package com.solviza.scareme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds a fresh, fully set up MainActivity and selects the given zero-based positions in the
     * image, time and sound spinners. Each button test starts from here, so selections never carry
     * over between tests.
     */
    private static MainActivity choose(int image, int time, int sound) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((Spinner) activity.findViewById(R.id.spImage)).setSelection(image);
        ((Spinner) activity.findViewById(R.id.spTime)).setSelection(time);
        ((Spinner) activity.findViewById(R.id.spSound)).setSelection(sound);
        return activity;
    }

    @Test
    public void spinnersListImagesTimesAndSounds() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Spinner spImage = activity.findViewById(R.id.spImage);
        SpinnerAdapter images = spImage.getAdapter();
        assertEquals(14, images.getCount());
        // Both the closed view and the drop-down row are checked because the adapter builds each
        // one separately. Position 13 is the last of the 14 images and must show p14 with its
        // caption.
        for (View row : new View[]{images.getView(13, null, spImage), images.getDropDownView(13, null, spImage)}) {
            ImageView image = row.findViewById(R.id.ivSpinner);
            assertEquals(R.drawable.p14, shadowOf(image.getDrawable()).getCreatedFromResId());
            assertEquals("Hangman", ((TextView) row.findViewById(R.id.tvSpinner)).getText().toString());
        }
        Spinner spTime = activity.findViewById(R.id.spTime);
        assertEquals(6, spTime.getAdapter().getCount());
        // Position 5 is the last of the six time entries. Here the drop-down row is itself the
        // TextView, unlike the image rows.
        assertEquals("60 seconds", ((TextView) spTime.getAdapter().getDropDownView(5, null, spTime)).getText().toString());
        Spinner spSound = activity.findViewById(R.id.spSound);
        assertEquals(8, spSound.getAdapter().getCount());
        assertEquals("Ghost Crying", ((TextView) spSound.getAdapter().getDropDownView(7, null, spSound)).getText().toString());
    }

    @Test
    public void previewOpensScareWithChosenImageAndSound() {
        // Image position 3 and sound position 2 must arrive in the extras as p4 and s3; the time
        // position plays no part in a preview.
        MainActivity activity = choose(3, 0, 2);
        activity.findViewById(R.id.btnPreview).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScareActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(R.drawable.p4, started.getIntExtra(ScareActivity.KEY_IMAGE, 0));
        assertEquals(R.raw.s3, started.getIntExtra(ScareActivity.KEY_SOUND, 0));
    }

    @Test
    public void startSchedulesScareAfterChosenSecondsAndCloses() {
        MainActivity activity = choose(5, 2, 7);
        // The trigger time is taken during the click, so it must lie between the clock readings on
        // either side of it plus the delay. Time position 2 means 30 seconds, so with before =
        // 1000 and after = 1003 the trigger must fall in 31000 to 31003.
        long before = System.currentTimeMillis();
        activity.findViewById(R.id.btnStart).performClick();
        long after = System.currentTimeMillis();

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(alarm.getTriggerAtMs() >= before + 30000 && alarm.getTriggerAtMs() <= after + 30000);
        // The alarm's saved intent must carry image position 5 as p6 and sound position 7 as s8.
        // Start must then close this screen and set the static flag that closes the start screen.
        Intent scare = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ScareActivity.class.getName(), scare.getComponent().getClassName());
        assertEquals(R.drawable.p6, scare.getIntExtra(ScareActivity.KEY_IMAGE, 0));
        assertEquals(R.raw.s8, scare.getIntExtra(ScareActivity.KEY_SOUND, 0));
        assertTrue(StartActivity.isFinish);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startOnKitKatSchedulesExactAlarm() {
        MainActivity activity = choose(0, 0, 0);
        int sdk = Build.VERSION.SDK_INT;
        // Forcing SDK_INT to KitKat makes the click run as on API 19, where the alarm must be
        // exact. The finally block restores the real level so that later tests are not affected,
        // even if the click throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.KITKAT);
        try {
            activity.findViewById(R.id.btnStart).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, shadowOf(am).getNextScheduledAlarm().getWindowLengthMs());
    }

    @Test
    public void backPlaysBackAnimation() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.onBackPressed();
        assertEquals(R.anim.activity_back_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.activity_back_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void bannerFollowsAdResults() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        AdView banner = activity.findViewById(R.id.adView);
        // The banner starts hidden, and the listener then shows it on a load and hides it on a
        // failure, so its visibility follows the latest result.
        assertEquals(View.GONE, banner.getVisibility());
        ToastAdListener listener = new ToastAdListener(activity, banner);
        listener.onAdLoaded();
        assertEquals(View.VISIBLE, banner.getVisibility());
        listener.onAdFailedToLoad(0);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialShowsNothingUntilLoaded() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // InterstitialAd.isLoaded always returns false, so showInterstitial must start no
        // activity.
        activity.showInterstitial();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
