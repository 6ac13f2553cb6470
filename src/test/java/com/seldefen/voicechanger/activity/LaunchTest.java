/*
 * Checks start-up under Robolectric. It looks up the package's launch intent, confirms that it
 * names the splash activity, and runs that activity. It then checks that the splash starts the
 * main menu and finishes itself. Finally it builds the menu from the started intent and checks the
 * menu's history image.
 */
package com.seldefen.voicechanger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.seldefen.voicechanger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its launcher does: the manifest's launcher activity, then the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherGoesOnToMainMenu() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.seldefen.voicechanger");
        // The class comes from the intent's component, so the test follows the manifest instead of
        // naming the splash class itself.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        assertEquals(SplashSpotActivity.class, launcher);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs any work the splash queued on the main thread, so whatever it starts has been
        // started before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ChooseActionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The menu is built from the very intent the splash started, so any extras it carries are
        // passed on.
        ChooseActionActivity menu = Robolectric.buildActivity(ChooseActionActivity.class, next).setup().get();
        assertEquals(R.drawable.history,
                shadowOf(((ImageView) menu.findViewById(R.id.img_history)).getDrawable()).getCreatedFromResId());
    }
}
