/*
 * Shows a pattern-compare lock screen when the screen turns off, when it turns on, and when the
 * device finishes booting. Each of the three branches builds the same intent for
 * ExtendPatternActivity, picks a theme from the "key" preference, attaches the stored pattern from
 * "MYLABEL", and starts the activity only when a pattern is stored. The static fields are state
 * shared process-wide, and wasScreenOn records the last screen event seen.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dramenix.laser.simulator.look.screen.ExtendPatternActivity;
import com.dramenix.laser.simulator.look.screen.R;
import com.haibison.android.lockpattern.LockPatternActivity;

public class LockScreenReceiver extends BroadcastReceiver {

    /**
     * Static, so it is shared by every receiver instance in the process, and it starts as true
     * until a screen-off broadcast arrives.
     */
    public static boolean wasScreenOn = true;
    public static String TAG="Receiver";
    public static Intent pendingLockIntent = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            // Set before the pendingLockIntent check, so the screen state is tracked even when the
            // launch is skipped.
            wasScreenOn = false;

            // Any non-null pendingLockIntent stops all three actions from launching the lock screen.
            if (pendingLockIntent != null) return;
            // start the lock pattern activity
            Intent i = new Intent(LockPatternActivity.ACTION_COMPARE_PATTERN, null, context, ExtendPatternActivity.class);
            // A missing "key" yields the text "null", which matches neither colour, so no theme
            // extra is added and the activity keeps its default theme.
            String data = PreferenceManager.getDefaultSharedPreferences(context).getString("key","null");
            Log.i("data",data);
            // "Blue" maps to the app's own dark style and "Green" to the library's light style,
            // and any other value adds nothing.
            if (data.equals("Blue"))
                i.putExtra(LockPatternActivity.EXTRA_THEME,
                        R.style.Alp_42447968_Theme_Dark);
            else if(data.equals("Green"))
                i.putExtra(LockPatternActivity.EXTRA_THEME,
                        com.haibison.android.lockpattern.R.style.Alp_42447968_Theme_Light);

            // The sentinel default tells an unset pattern apart from a stored one, and with
            // nothing stored this broadcast launches nothing.
            String outputSharedPref = PreferenceManager.getDefaultSharedPreferences(context).getString("MYLABEL", "defaultStringIfNothingFound");
            if(!outputSharedPref.equals("defaultStringIfNothingFound")) {
                i.putExtra(LockPatternActivity.EXTRA_PATTERN, outputSharedPref);
                // NEW_TASK is required because a receiver's context is not an activity, and
                // starting an activity from it without this flag throws.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
            // and that's all ... let's Lock Pattern to do the rest for us
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            wasScreenOn = true;

            if (pendingLockIntent != null) return;
            // Repeats the screen-off steps, so the lock is shown on wake as well as on sleep.
            Intent i = new Intent(LockPatternActivity.ACTION_COMPARE_PATTERN, null, context, ExtendPatternActivity.class);
            String data = PreferenceManager.getDefaultSharedPreferences(context).getString("key","null");
            Log.i("data",data);
            if (data.equals("Blue"))
                i.putExtra(LockPatternActivity.EXTRA_THEME,
                        R.style.Alp_42447968_Theme_Dark);
            else if(data.equals("Green"))
                i.putExtra(LockPatternActivity.EXTRA_THEME,
                        com.haibison.android.lockpattern.R.style.Alp_42447968_Theme_Light);

            String outputSharedPref = PreferenceManager.getDefaultSharedPreferences(context).getString("MYLABEL", "defaultStringIfNothingFound");
            if(!outputSharedPref.equals("defaultStringIfNothingFound")) {
                i.putExtra(LockPatternActivity.EXTRA_PATTERN, outputSharedPref);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
            // and that's all ... let's Lock Pattern to do the rest for us
        }
        else if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            if (pendingLockIntent != null) return;
            Intent i = new Intent(LockPatternActivity.ACTION_COMPARE_PATTERN, null, context, ExtendPatternActivity.class);
            String data = PreferenceManager.getDefaultSharedPreferences(context).getString("key","null");
            Log.i("data",data);
            if (data.equals("Blue"))
                i.putExtra(LockPatternActivity.EXTRA_THEME,
                        R.style.Alp_42447968_Theme_Dark);
            else if(data.equals("Green"))
                i.putExtra(LockPatternActivity.EXTRA_THEME,
                        com.haibison.android.lockpattern.R.style.Alp_42447968_Theme_Light);

            String outputSharedPref = PreferenceManager.getDefaultSharedPreferences(context).getString("MYLABEL", "defaultStringIfNothingFound");
            // As in the other branches, startActivity runs only when MYLABEL holds a pattern.
            if(!outputSharedPref.equals("defaultStringIfNothingFound")) {
                i.putExtra(LockPatternActivity.EXTRA_PATTERN, outputSharedPref);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        }
    }

}
