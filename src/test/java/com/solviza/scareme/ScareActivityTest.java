/*
 * Checks ScareActivity's full run and its early exit by advancing the main looper by hand. Each
 * sound is given a one-second length, so each 1000 ms step ends one playback. The tests read the
 * activity's ivScare, mediaPlayer and vibrater fields directly, including after they are cleared.
 */
package com.solviza.scareme;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class ScareActivityTest {

    @Before
    public void giveSoundsOneSecond() {
        // Robolectric decodes no media: each sound plays for one second here.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void scaresThreeTimesThenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScareActivity.class)
                .putExtra(ScareActivity.KEY_IMAGE, R.drawable.p5).putExtra(ScareActivity.KEY_SOUND, R.raw.s2);
        ScareActivity activity = Robolectric.buildActivity(ScareActivity.class, intent).setup().get();
        ShadowVibrator vibrator = shadowOf(activity.vibrater);

        assertEquals(R.drawable.p5, shadowOf(activity.ivScare.getDrawable()).getCreatedFromResId());
        assertNotNull(activity.ivScare.getAnimation());
        assertTrue(vibrator.isVibrating());
        // Pattern {0, 15000, 0} with repeat index 0 means no initial wait and 15 seconds on, then
        // starting over from the first entry, so the vibration goes on until it is cancelled.
        assertArrayEquals(new long[]{0, 15000L, 0}, vibrator.getPattern());
        assertEquals(0, vibrator.getRepeat());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        // The loop runs three rounds. The same sound must be playing at the start of each, and
        // idling 1000 ms lets it finish so the next round begins. After the third round, the
        // player is released and nulled, the vibration is cancelled and the animation is cleared.
        for (int play = 0; play < 3; play++) {
            assertEquals(R.raw.s2, shadowOf(activity.mediaPlayer).getSourceResId());
            assertTrue(activity.mediaPlayer.isPlaying());
            ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        }
        assertNull(activity.mediaPlayer);
        assertTrue(vibrator.isCancelled());
        assertNull(activity.ivScare.getAnimation());
        // Closing is delayed: the activity is not finishing at the moment the last sound ends, but
        // it is 500 ms later.
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutExtrasUsesFirstImageAndSound() {
        ScareActivity activity = Robolectric.setupActivity(ScareActivity.class);
        // With no extras, the first image and sound, p1 and s1, are used.
        assertEquals(R.drawable.p1, shadowOf(activity.ivScare.getDrawable()).getCreatedFromResId());
        assertEquals(R.raw.s1, shadowOf(activity.mediaPlayer).getSourceResId());
    }

    @Test
    public void closedEarlyStopsSoundAndVibration() {
        ActivityController<ScareActivity> controller = Robolectric.buildActivity(ScareActivity.class).setup();
        ScareActivity activity = controller.get();
        // The shadow is captured before destroy because the field is set to null on the way down.
        ShadowMediaPlayer player = shadowOf(activity.mediaPlayer);
        controller.pause().stop().destroy();
        assertFalse(player.isReallyPlaying());
        assertNull(activity.mediaPlayer);
        assertTrue(shadowOf(activity.vibrater).isCancelled());
    }
}
