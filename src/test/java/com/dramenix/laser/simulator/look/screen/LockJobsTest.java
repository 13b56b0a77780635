/*
 * Drives the lock features end to end under Robolectric. A pattern is drawn on
 * ExtendPatternActivity and handed back to MainActivity, which stores it. Screen-off, screen-on
 * and boot broadcasts are then sent to check that the compare screen opens with the theme of the
 * chosen colour. The MenuJobsTest helpers open MainMenu from the launcher intent and follow the
 * intents each screen starts, and every tap or broadcast is followed by idling the main looper so
 * queued work runs before the asserts. The settings tests check that the radio buttons start or
 * stop MyService and write the on/off and time preferences.
 */
package com.dramenix.laser.simulator.look.screen;

import static com.dramenix.laser.simulator.look.screen.MenuJobsTest.answerDialog;
import static com.dramenix.laser.simulator.look.screen.MenuJobsTest.click;
import static com.dramenix.laser.simulator.look.screen.MenuJobsTest.next;
import static com.dramenix.laser.simulator.look.screen.MenuJobsTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;

import com.haibison.android.lockpattern.LockPatternActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Jobs 3, 6, 7, 8 and 9: saving a pattern, turning the lock on and off, locking and unlocking. */
@RunWith(RobolectricTestRunner.class)
public class LockJobsTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app's default preferences, where the tests read the pattern under MYLABEL, the colour
     * under key and the on/off state under activekey.
     */
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /** Taps the views that show each text, in order, as the user does on the pattern screen. */
    static void tap(Activity activity, String... texts) {
        for (String text : texts) {
            ArrayList<View> found = new ArrayList<>();
            // Matching is by contained text, ignoring case, and the first match in layout order is
            // clicked, so a text must not also occur in an earlier view; no match throws
            // IndexOutOfBoundsException.
            activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
        }
        // One idle after all taps runs whatever the clicks queued on the main thread before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps MainActivity's button and returns the request that opens the pattern screen. */
    static ShadowActivity.IntentForResult openCreateScreen(MainActivity main) {
        tap(main, main.getString(R.string.set_pattern));
        // The startActivityForResult request MainActivity made; its intent is later replayed with
        // buildActivity and receiveResult.
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /** Saves a pattern as the user does: Preview, draw it, Confirm. */
    private void savePattern(String... dots) {
        MainActivity main = next(click(start(), R.id.preview), MainActivity.class);
        ShadowActivity.IntentForResult request = openCreateScreen(main);
        // Building from the captured intent keeps the action and extras MainActivity set, so the
        // screen opens in create mode.
        ExtendPatternActivity create = Robolectric.buildActivity(ExtendPatternActivity.class, request.intent).setup().get();
        tap(create, dots);
        tap(create, "Confirm");
        // Hands the result back to MainActivity as the system would after finish; this is the step
        // that stores the pattern.
        shadowOf(main).receiveResult(request.intent, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
    }

    private ServiceController<MyService> startLock() {
        start();
        // start() makes MainMenu start MyService unless the lock was turned off, and creating the
        // service from that intent registers its screen receiver.
        return Robolectric.buildService(MyService.class, shadowOf(app).getNextStartedService()).create();
    }

    @Test
    public void drawnPatternIsSavedFromPreview() {
        MainActivity main = next(click(start(), R.id.preview), MainActivity.class);
        ShadowActivity.IntentForResult request = openCreateScreen(main);
        assertEquals(LockPatternActivity.ACTION_CREATE_PATTERN, request.intent.getAction());
        ExtendPatternActivity create = Robolectric.buildActivity(ExtendPatternActivity.class, request.intent).setup().get();
        // Confirm with no dots is refused: the screen stays open and shows a toast.
        tap(create, "Confirm");
        assertFalse(create.isFinishing());
        assertEquals("Tap at least one dot", ShadowToast.getTextOfLatestToast());

        // Dots 1, 5 and 9 give "159", returned as a char array and stored as a string.
        tap(create, "1", "5", "9", "Confirm");
        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        Intent result = shadowOf(create).getResultIntent();
        assertArrayEquals("159".toCharArray(), result.getCharArrayExtra(LockPatternActivity.EXTRA_PATTERN));
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("the drawn pattern is saved", "159", prefs.getString("MYLABEL", null));
        assertEquals("Lock Pattern is now saved!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenOffWithASavedPatternOpensTheLockInTheChosenColour() {
        ServiceController<MyService> lock = startLock();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // With no pattern stored yet, screen off starts nothing.
        assertNull("no pattern saved, nothing opens", shadowOf(app).getNextStartedActivity());

        savePattern("2", "4");
        // The asserts below expect Blue to give the dark theme and, later, Green the light one.
        prefs.edit().putString("key", "Blue").commit();
        // Drops the activities queued by savePattern, so the next get sees only what the broadcast
        // started.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ExtendPatternActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(LockPatternActivity.ACTION_COMPARE_PATTERN, opened.getAction());
        assertEquals(R.style.Alp_42447968_Theme_Dark, opened.getIntExtra(LockPatternActivity.EXTRA_THEME, 0));

        prefs.edit().putString("key", "Green").commit();
        // Screen on also opens the lock and reads the colour again, so the new Green choice shows.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.style.Alp_42447968_Theme_Light,
                shadowOf(app).getNextStartedActivity().getIntExtra(LockPatternActivity.EXTRA_THEME, 0));

        // Destroying the service unregisters its receiver, so the later screen off starts nothing.
        lock.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the receiver is gone with the service", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bootCompletedReachesTheReceiverThroughTheManifest() {
        savePattern("3");
        shadowOf(app).clearNextStartedActivities();
        // No service is started here, so only the receiver declared in the manifest can open the
        // compare screen.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockPatternActivity.ACTION_COMPARE_PATTERN, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void onlyTheSavedPatternUnlocks() {
        savePattern("1", "2", "3");
        startLock();
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        ExtendPatternActivity lock = Robolectric.buildActivity(
                ExtendPatternActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        // A prefix of the stored pattern is rejected: the screen stays open and the chosen dots
        // reset.
        tap(lock, "1", "2", "Confirm");
        assertFalse(lock.isFinishing());
        assertEquals("Wrong pattern, try again", ShadowToast.getTextOfLatestToast());

        // Home while locked starts the lock screen again instead of leaving it.
        lock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
        assertEquals(ExtendPatternActivity.class.getName(),
                shadowOf(lock).getNextStartedActivity().getComponent().getClassName());

        // After the reset, the full 1-2-3 pattern finishes the screen with RESULT_OK.
        tap(lock, "1", "2", "3", "Confirm");
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }

    @Test
    public void settingsTurnTheLockOffAndOn() {
        LockerSettings settings = next(click(start(), R.id.setting), LockerSettings.class);
        // Clears the start made by start(), so only the services the clicks start or stop are
        // seen.
        shadowOf(app).clearStartedServices();
        // r_button2 turns the lock off: MyService is stopped, activekey becomes deactive and
        // sign_up false.
        click(settings, R.id.r_button2);
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("deactive", prefs.getString("activekey", null));
        assertEquals("false", prefs.getString("sign_up", null));

        click(settings, R.id.r_button1);
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("active", prefs.getString("activekey", null));

        click(settings, R.id.btn_setting);
        // The settings button asks for confirmation, and accepting it opens MainMenu.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        next(settings, MainMenu.class);
    }

    @Test
    public void timeChoiceIsSavedThenConfirmed() {
        LockerSettings settings = next(click(start(), R.id.setting), LockerSettings.class);
        click(settings, R.id.button2);
        // The time is written as soon as it is chosen, before the dialog is answered.
        assertEquals("Four", prefs.getString("time", null));
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(settings.isFinishing());
        next(settings, MainMenu.class);
    }
}
