// Stand-in for the lock-pattern library's screen: nine dots tapped in order make the pattern,
// and Confirm creates it or compares it with the one to match.
package com.haibison.android.lockpattern;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.haibison.android.lockpattern.util.Settings;

public class LockPatternActivity extends Activity {
    public static final String ACTION_CREATE_PATTERN = "com.haibison.android.lockpattern.CREATE_PATTERN";
    public static final String ACTION_COMPARE_PATTERN = "com.haibison.android.lockpattern.COMPARE_PATTERN";
    public static final String EXTRA_PATTERN = "com.haibison.android.lockpattern.PATTERN";
    public static final String EXTRA_THEME = "com.haibison.android.lockpattern.THEME";
    private static final String SAVED_PATTERN = "saved_pattern";

    private final Button[] dots = new Button[9];
    private final StringBuilder pattern = new StringBuilder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(getIntent().getIntExtra(EXTRA_THEME, R.style.Alp_42447968_Theme_Dark));
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        message.setText(isCreating() ? "Tap the dots in order to draw a pattern" : "Tap your pattern to unlock");
        layout.addView(message);

        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(3);
        View.OnClickListener choose = new View.OnClickListener() {
            @Override
            public void onClick(View dot) {
                String number = ((Button) dot).getText().toString();
                if (pattern.indexOf(number) >= 0) return;
                pattern.append(number);
                // A chosen dot shows greyed out, unless stealth mode hides the pattern.
                dot.setEnabled(Settings.prefs(LockPatternActivity.this).getBoolean(Settings.STEALTH_MODE, false));
            }
        };
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new Button(this);
            dots[i].setText(String.valueOf(i + 1));
            dots[i].setOnClickListener(choose);
            grid.addView(dots[i]);
        }
        layout.addView(grid);

        Button confirm = new Button(this);
        confirm.setText("Confirm");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        layout.addView(confirm);
        setContentView(layout);
    }

    private boolean isCreating() {
        return ACTION_CREATE_PATTERN.equals(getIntent().getAction());
    }

    private void confirm() {
        SharedPreferences prefs = Settings.prefs(this);
        if (isCreating()) {
            // A single dot is enough here, while the library asks for a minimum number of dots and
            // a second drawing to confirm.
            if (pattern.length() == 0) {
                Toast.makeText(this, "Tap at least one dot", Toast.LENGTH_SHORT).show();
                return;
            }
            if (prefs.getBoolean(Settings.AUTO_SAVE_PATTERN, false)) {
                prefs.edit().putString(SAVED_PATTERN, pattern.toString()).commit();
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATTERN, pattern.toString().toCharArray()));
            finish();
            return;
        }
        // Any other start, such as the relaunch on Home, compares with the pattern to match.
        char[] given = getIntent().getCharArrayExtra(EXTRA_PATTERN);
        String expected = given != null ? new String(given) : prefs.getString(SAVED_PATTERN, null);
        if (pattern.toString().equals(expected)) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // Retries are unlimited here, while the library ends with a failed result after a set
        // number of tries.
        Toast.makeText(this, "Wrong pattern, try again", Toast.LENGTH_SHORT).show();
        pattern.setLength(0);
        for (Button dot : dots) {
            dot.setEnabled(true);
        }
    }
}
