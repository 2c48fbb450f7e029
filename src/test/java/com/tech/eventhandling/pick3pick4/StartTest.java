/*
 * Tests the app's entry path: the launcher intent opens the splash screen, which after a delay
 * opens the category menu, whose two buttons open the Pick 3 and Pick 4 main pages. start and next
 * turn an intent recorded by Robolectric into a running activity by loading the class named in its
 * component, and CategoryTest reuses them. assertCaptureIt checks that headings and buttons use
 * the bundled font.
 */
package com.tech.eventhandling.pick3pick4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1 and 2: the launcher's splash screen and the category menu it opens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the activity that the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    static AppCompatActivity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; the class is loaded by name, hence the
        // unchecked cast.
        Class<? extends Activity> type = (Class<? extends Activity>)
                Class.forName(intent.getComponent().getClassName());
        // Passing the intent lets the new activity read its extras as it would on a device.
        return (AppCompatActivity) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity that the given one started last, started in its turn. */
    static AppCompatActivity next(Activity activity) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent from the queue, so repeated calls return
        // successive starts.
        return start(shadowOf(activity).getNextStartedActivity());
    }

    static void assertCaptureIt(AppCompatActivity activity, int... ids) {
        // Reference typeface loaded from the asset; each listed view must report an equal one.
        Typeface captureIt = Typeface.createFromAsset(activity.getAssets(), "fonts/Capture_it.ttf");
        for (int id : ids) {
            assertEquals(captureIt, ((TextView) activity.findViewById(id)).getTypeface());
        }
    }

    @Test
    public void launcherShowsSplashThenCategoryMenu() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager's launch intent comes from the manifest, so the manifest decides
        // which activity opens first.
        AppCompatActivity splash = start(context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName()));
        assertEquals(SplashScreen.class, splash.getClass());
        assertFalse(splash.getSupportActionBar().isShowing());

        // At 2900 ms nothing has started, and by 3000 ms the menu has, so the splash delay is over
        // 2.9 and at most 3.0 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        // peek leaves the intent queued, so next below still finds it.
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppCompatActivity menu = next(splash);
        // Back from the menu leaves the app rather than returning to the spent splash screen.
        assertTrue(splash.isFinishing());
        assertEquals(SelectPick3orPick4Activity.class, menu.getClass());
    }

    @Test
    public void categoryMenuOpensEachMainPage() throws Exception {
        AppCompatActivity menu = Robolectric.setupActivity(SelectPick3orPick4Activity.class);
        assertFalse(menu.getSupportActionBar().isShowing());
        assertCaptureIt(menu, R.id.heading, R.id.pick3, R.id.pick4);

        // Each click is followed at once by next, which starts the recorded page before the other
        // button is tried.
        menu.findViewById(R.id.pick3).performClick();
        assertEquals(Pick3MainPage.class, next(menu).getClass());
        menu.findViewById(R.id.pick4).performClick();
        assertEquals(Pick4MainPage.class, next(menu).getClass());
    }
}
