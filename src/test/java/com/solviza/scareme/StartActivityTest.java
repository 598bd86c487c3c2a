/*
 * Exercises StartActivity, the screen the launcher opens: its title and app cards, the Start and
 * More buttons, and each card's choice between opening an app and its store page. It also checks
 * how the static StartActivity.isFinish flag, which starting a scare in MainActivity sets, makes
 * the screen close on its next resume.
 */
package com.solviza.scareme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void launcherOpensStartScreen() throws Exception {
        // The class is taken from the package's launcher intent rather than named in the test, so
        // the test follows whatever activity the manifest marks as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.solviza.scareme");
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        assertTrue(activity instanceof StartActivity);
        assertEquals("Scare Me", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // Each of the six card titles must be in the selected state once the screen is set up.
        for (int id : new int[]{R.id.tvCarKeyAlarm, R.id.tvElectricStunGun, R.id.tvBodyScanner,
                R.id.tvWifiHacker, R.id.tvPhoneHacker, R.id.tvSocialNetworkHacker})
            assertTrue(activity.findViewById(id).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        System.out.println("Launcher opened " + activity.getLocalClassName());
    }

    @Test
    public void startOpensScareSetup() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        activity.findViewById(R.id.btnStart).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreOpensMakersStoreList() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        activity.findViewById(R.id.btnMore).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://search?q=pub:Solviza", started.getDataString());
    }

    @Test
    public void cardOpensInstalledAppElseItsStorePage() throws Exception {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        ComponentName stunGun = new ComponentName("com.solviza.stungun", "com.solviza.stungun.Home");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        // Registering an activity with a MAIN/LAUNCHER filter for the stun gun package gives
        // getLaunchIntentForPackage a result, so its card starts that activity. The body scanner
        // package has no such entry, so its card falls back to the store details URL built from
        // the package name; these are the same two outcomes SocailUtils.openApp chooses between.
        packageManager.addActivityIfNotPresent(stunGun);
        packageManager.addIntentFilterForActivity(stunGun, launcher);

        activity.findViewById(R.id.cvElectricStunGun).performClick();
        assertEquals(stunGun, shadowOf(activity).getNextStartedActivity().getComponent());

        activity.findViewById(R.id.cvBodyScanner).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.solviza.body.scanner", store.getDataString());
    }

    @Test
    public void finishesOnResumeOnlyAfterScareScheduled() {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        // A pause and resume alone must not close the screen while no scare has been scheduled.
        start.pause().resume();
        assertFalse(start.get().isFinishing());

        // Pressing Start in a separate MainActivity sets the flag, so the next resume finishes
        // this screen. A newly created StartActivity must then see the flag cleared and stay open.
        Robolectric.setupActivity(MainActivity.class).findViewById(R.id.btnStart).performClick();
        start.pause().resume();
        assertTrue(start.get().isFinishing());

        ActivityController<StartActivity> again = Robolectric.buildActivity(StartActivity.class).setup();
        assertFalse(StartActivity.isFinish);
        assertFalse(again.get().isFinishing());
    }
}
