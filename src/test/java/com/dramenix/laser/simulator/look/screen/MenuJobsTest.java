/*
 * Checks the menu screens by clicking through them under Robolectric, and provides the static
 * helpers that LockJobsTest also uses. start opens MainMenu from the manifest's launcher intent,
 * next builds whichever activity the previous one started, and click and answerDialog press a view
 * or a dialog button and then idle the main looper. What each screen stores is read back from the
 * default shared preferences.
 */
package com.dramenix.laser.simulator.look.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 1, 2, 4, 5 and 10: the start, the menu, the colour and the help screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /** Opens the launcher activity as the launcher does. */
    static MainMenu start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher activity is not MainMenu.
        assertEquals(MainMenu.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainMenu.class, launch).setup().get();
    }

    /** Opens the activity that {@code from} started last, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Takes and removes the oldest intent the activity started; if nothing was started it is
        // null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the screen is laid out as
        // the user sees it.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Returns the same activity so that calls nest, as in next(click(start(), id), X.class).
     */
    static Activity click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void answerDialog(int button) {
        // Uses the latest alert dialog shown anywhere; every dialog here is expected to carry the
        // same confirmation message.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm your action", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pressBack(Activity activity) {
        // Only the down event is sent, so the activity must react to the down event alone.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void startTurnsTheLockOnUnlessItWasTurnedOff() {
        MainMenu menu = start();
        // The ad banner is expected as the first child of the linear layout.
        assertTrue(((ViewGroup) menu.findViewById(R.id.linear)).getChildAt(0) instanceof AdView);
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("active", prefs.getString("activekey", null));

        prefs.edit().putString("activekey", "deactive").commit();
        // Once activekey is deactive, a new start stops the service instead of starting it and
        // keeps the value.
        start();
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("deactive", prefs.getString("activekey", null));
    }

    @Test
    public void menuButtonsOpenTheirScreensAndExitOrBackCloseIt() {
        next(click(start(), R.id.customize), CustomizeLocker.class);
        next(click(start(), R.id.preview), MainActivity.class);
        next(click(start(), R.id.help), HelpScreen.class);
        next(click(start(), R.id.setting), LockerSettings.class);
        // Exit finishes MainMenu itself.
        assertTrue(click(start(), R.id.Exit).isFinishing());
        MainMenu menu = start();
        pressBack(menu);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void confirmedColourIsSavedAndShownChecked() {
        CustomizeLocker customize = next(click(start(), R.id.customize), CustomizeLocker.class);
        // Choosing a colour only asks; the colour is stored once the dialog is accepted, and
        // CustomizeLocker then opens itself again.
        click(customize, R.id.button2);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Green", prefs.getString("key", null));
        CustomizeLocker reopened = next(customize, CustomizeLocker.class);
        // The reopened screen reads key and checks button2 for Green.
        assertTrue(((RadioButton) reopened.findViewById(R.id.button2)).isChecked());
        assertFalse(((RadioButton) reopened.findViewById(R.id.button1)).isChecked());

        pressBack(reopened);
        // Back from CustomizeLocker starts MainMenu rather than only finishing.
        assertEquals(MainMenu.class.getName(), shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledColourIsNotSaved() {
        CustomizeLocker customize = next(click(start(), R.id.customize), CustomizeLocker.class);
        click(customize, R.id.button1);
        // Cancelling stores nothing and opens no screen.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertNull(prefs.getString("key", null));
        assertNull(shadowOf(customize).getNextStartedActivity());
    }

    @Test
    public void helpShowsItsTextAndBackOpensTheMenu() {
        HelpScreen help = next(click(start(), R.id.help), HelpScreen.class);
        // The help text is expected in the first child of mylinearlayout.
        TextView text = (TextView) ((ViewGroup) help.findViewById(R.id.mylinearlayout)).getChildAt(0);
        assertEquals(app.getString(R.string.help_text), text.getText().toString());
        pressBack(help);
        assertTrue(help.isFinishing());
        next(help, MainMenu.class);
    }
}
