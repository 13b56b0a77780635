/*
 * Shows the help layout with a banner ad and preloads an interstitial. Back opens MainMenu,
 * finishes this screen and then shows the interstitial if it has loaded.
 */
package com.dramenix.laser.simulator.look.screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class HelpScreen extends Activity{
    /**
     * Banner ad unit ID; the interstitial uses a separate ID literal.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private InterstitialAd interstitial;
    @Override

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		  setContentView(R.layout.help_xml);
        // Create the adView
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);

        // find your layout instance...
        LinearLayout layout =
                (LinearLayout) findViewById(R.id.mylinearlayout);
        // The banner is appended to this LinearLayout before its load request is sent.
        layout.addView(adView);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        // Preloaded so it can be ready by the time Back is pressed.
        interstitial.loadAd(interstitialRequest);
	   AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		    
	   }

	@Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Back is consumed (true); other keys fall through to the default handling.
	        boolean result = true;
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	            Intent mainIntent = new Intent(HelpScreen.this,MainMenu.class);


	            HelpScreen.this.startActivity(mainIntent);
	            HelpScreen.this.finish();

	            // Called after finish; shows only if the interstitial has already loaded.
	            displayInterstitial();



	        } else {
	            result = super.onKeyDown(keyCode, event);
	        }
	        return result;
	    }
    /**
     * Does nothing when the interstitial is not loaded.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

}
