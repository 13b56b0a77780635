// Stand-in for the lock-pattern library's settings, kept in shared preferences.
package com.haibison.android.lockpattern.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {
    public static final String STEALTH_MODE = "stealth_mode";
    public static final String AUTO_SAVE_PATTERN = "auto_save_pattern";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("lockpattern", Context.MODE_PRIVATE);
    }

    public static class Display {
        /** In stealth mode a tapped dot does not show as chosen. */
        public static void setStealthMode(Context context, boolean on) {
            prefs(context).edit().putBoolean(STEALTH_MODE, on).commit();
        }
    }

    public static class Security {
        /** With auto-save on, a created pattern is kept and compare mode falls back to it. */
        public static void setAutoSavePattern(Context context, boolean on) {
            prefs(context).edit().putBoolean(AUTO_SAVE_PATTERN, on).commit();
        }
    }
}
