/*
 * Starts pattern creation in ExtendPatternActivity with auto-save on and stealth mode off. On a
 * successful result it stores the returned pattern characters as a string under "MYLABEL" in the
 * default preferences and shows a toast.
 */
package com.dramenix.laser.simulator.look.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.haibison.android.lockpattern.LockPatternActivity;
import com.haibison.android.lockpattern.util.Settings;

public class MainActivity extends Activity {
	Context context=this;
    /**
     * Request code matched in onActivityResult; results for any other code are ignored.
     */
    final int REQ_CREATE_PATTERN = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}
	@Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        switch (requestCode) {
            case REQ_CREATE_PATTERN: {
                // A cancelled or failed result stores nothing and shows no toast.
                if (resultCode == RESULT_OK) {
                     char[] pattern = data.getCharArrayExtra(LockPatternActivity.EXTRA_PATTERN);
                
                    // The char array from the result is turned into a String so it can be stored
                    // as a preference.
                    String mypattern=new String(pattern);
                    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("MYLABEL", mypattern).commit();
                  
                    Toast.makeText(this, "Lock Pattern is now saved!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
	/**
	 * Takes a View, the signature of a click handler set from a layout. Both settings are written
	 * before startActivityForResult, so they are already stored when ExtendPatternActivity starts.
	 */
	public void lockscreenshow(View v){
		
	    Settings.Security.setAutoSavePattern(this, true);
	    Settings.Display.setStealthMode(this, false);
		 // The action selects pattern creation, and the explicit class sends it to the full-screen
		 // subclass.
		 Intent intent = new Intent(LockPatternActivity.ACTION_CREATE_PATTERN,null, this,ExtendPatternActivity.class);
		 
	        startActivityForResult(intent, REQ_CREATE_PATTERN);
		
	}

}
