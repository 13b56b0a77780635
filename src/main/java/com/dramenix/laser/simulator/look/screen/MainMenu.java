/*
 * Home screen that opens CustomizeLocker, MainActivity, HelpScreen and LockerSettings, with a
 * banner ad and a preloaded interstitial. Each onCreate also syncs MyService with "activekey":
 * only "deactive" stops the service, while any other value, including none, starts it and stores
 * "active". Exit and Back finish the menu and show the interstitial when one has loaded.
 */
package com.dramenix.laser.simulator.look.screen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainMenu extends Activity {
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Navigation and exit buttons, all wired in onCreate.
     */
    Button exit, btn_customize, btn_preview,Help, Setting;
    private InterstitialAd interstitial;
    private AdView adView;
    private RelativeLayout.LayoutParams layoutParams;
    String signUp;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);

        // Create the adView
        adView = new AdView(this);
        // Default shared preferences, shared with LockerSettings and CustomizeLocker.
        final SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        // Loading starts early so the ad may be ready by the time Exit or Back is pressed.
        interstitial.loadAd(interstitialRequest);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);

        // find your layout instance...
        LinearLayout layout =
                (LinearLayout) findViewById(R.id.linear);
        // The banner is appended to this LinearLayout before its load request is sent.
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        btn_customize = (Button) findViewById(R.id.customize);
        btn_preview = (Button) findViewById(R.id.preview);
        exit = (Button) findViewById(R.id.Exit);
        Help = (Button) findViewById(R.id.help);
        Setting = (Button) findViewById(R.id.setting);
        // Opens CustomizeLocker and finishes the menu; that screen's Back starts a new MainMenu.
        btn_customize.setOnClickListener(new View.OnClickListener() {
                                             public void onClick(View arg0) {
                                                 Intent mainIntent = new Intent(MainMenu.this,CustomizeLocker.class);


                                                 MainMenu.this.startActivity(mainIntent);
                                                 MainMenu.this.finish();
                                             }
                                         }
        );
        // Preview does not finish the menu, so it stays on the back stack underneath MainActivity.
        btn_preview.setOnClickListener(new View.OnClickListener() {
                                           public void onClick(View arg0) {
                                               Intent mainIntent = new Intent(MainMenu.this,MainActivity.class);


                                               MainMenu.this.startActivity(mainIntent);

                                           }
                                       }
        );
        // Help finishes the menu; HelpScreen's Back starts a new MainMenu, which re-runs the
        // activation sync.
        Help.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View arg0) {
                                        Intent mainIntent = new Intent(MainMenu.this,HelpScreen.class);


                                        MainMenu.this.startActivity(mainIntent);
                                        MainMenu.this.finish();
                                    }
                                }
        );
        // Settings finishes the menu; LockerSettings returns by starting a new MainMenu.
        Setting.setOnClickListener(new View.OnClickListener() {
                                       public void onClick(View arg0) {
                                           Intent mainIntent = new Intent(MainMenu.this,LockerSettings.class);
                                           System.out.println("Error");

                                           MainMenu.this.startActivity(mainIntent);
                                           MainMenu.this.finish();
                                       }
                                   }
        );
        exit.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View arg0) {
                                        // finish is requested first, then the interstitial is
                                        // shown if it has loaded.
                                        MainMenu.this.finish();
                                        displayInterstitial();
                                    }
                                }
        );


        /**** Read the saved activation state; anything but "deactive" starts the service ****/
        String existing_activation_state = sharedpreferences.getString("activekey","null");
        String new_activation_status;

        // Example: on a fresh install the default "null" fails this test, so the else branch
        // starts MyService and stores "active".
        if(existing_activation_state.equals("deactive"))
        {
            new_activation_status="deactive";
            Intent intent = new Intent(getApplicationContext(), MyService.class);
            stopService(intent);
            System.out.println("Data: " + existing_activation_state);

        }

        else
        {
            new_activation_status="active";
            startService(new Intent(MainMenu.this, MyService.class));
            System.out.println("null");
        }
        // "deactive" is written back unchanged; any other stored value is replaced by "active".
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("activekey", new_activation_status);

        // commit writes synchronously, before LockerSettings can read the value.
        editor.commit();





    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: the menu finishes and the interstitial is tried; other keys use the
        // default handling.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            displayInterstitial();

        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
    /**
     * Does nothing when the interstitial has not finished loading.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
