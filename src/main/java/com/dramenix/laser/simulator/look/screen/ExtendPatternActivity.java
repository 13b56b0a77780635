/*
 * Full-screen, title-less subclass of the lock pattern library's activity, used to create a
 * pattern from MainActivity. Creating it clears LockScreenReceiver.pendingLockIntent. Its key
 * handling reports power, camera and volume keys as unhandled and answers Home by starting a fresh
 * instance of this activity.
 */
package com.dramenix.laser.simulator.look.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.haibison.android.lockpattern.LockPatternActivity;
import com.haibison.android.lockpattern.util.Settings;

import receiver.LockScreenReceiver;

public class ExtendPatternActivity extends LockPatternActivity{

	 @Override
	    public void onCreate(Bundle savedInstanceState) {
		 // The window feature and fullscreen flags are set before super.onCreate, because
		 // requestWindowFeature must be called before any content is added.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 
	        super.onCreate(savedInstanceState);
	        
		    // Stealth mode off keeps the drawn pattern path visible.
		    Settings.Display.setStealthMode(this, false);
		    
		    // The static LockScreenReceiver.pendingLockIntent is reset to null once this screen is created.
		    LockScreenReceiver.pendingLockIntent=null;
	    }
	 @Override
	    public boolean onKeyDown(int keyCode,KeyEvent event)
	    {
	        if((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)||(keyCode==KeyEvent.KEYCODE_VOLUME_UP)||(keyCode==KeyEvent.KEYCODE_CAMERA)||(keyCode== KeyEvent.KEYCODE_POWER))
	        {


	            // Returning false marks these keys as unhandled here.
	            return false;
	        }

	        // Relaunch the lock screen when Home is pressed
	        if(keyCode==KeyEvent.KEYCODE_HOME){
	            Intent intent = new Intent(this,ExtendPatternActivity.class);
	            startActivity(intent);
	            return true;
	        }
	        return false;
	    }
	 
	 /**
	  * super.dispatchKeyEvent is never called, so key events are not passed on to views or to
	  * onKeyDown through this path; every key except Home yields false.
	  */
	 @Override
	 public  boolean dispatchKeyEvent(KeyEvent event) {
	     boolean result=false;
	        if(event.getKeyCode() == KeyEvent.KEYCODE_POWER)
	        {
	            return false;
	        }
	        else if(event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)
	        {
	            return false;
	        }
	        else if(event.getKeyCode() == KeyEvent.KEYCODE_POWER)
	        {
	            return false;
	        }
	        else if(event.getKeyCode() == KeyEvent.KEYCODE_HOME)
	        {
	            // The event action is not checked, so both the down and up events of Home each
	            // start the activity.
	            Intent intent = new Intent(this,ExtendPatternActivity.class);
	            startActivity(intent);
	            result = true;
	        }
	        return result;
	}

	
	
	
}
