/*
 * Lets the user pick a lock screen color with radio buttons and stores the choice under the
 * preference "key" after a confirmation dialog, with a banner ad and a preloaded interstitial.
 * onCreate builds the ads, wires the click listener through onClickMethod, then reads the saved
 * value to pre-check the matching button. Confirming writes the preference, restarts this same
 * activity so it reloads the choice, and then tries the interstitial. Back returns to MainMenu.
 */
package com.dramenix.laser.simulator.look.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class CustomizeLocker extends Activity {
    /**
     * Banner ad unit ID used by adView; the interstitial gets its own ID literal in onCreate.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    /**
     * Receives the confirmed choice under "str" in the confirm handler.
     */
    Bundle bundle = new Bundle();
    private RadioButton first_button;
    private RadioButton second_button;
    private RadioButton third_button;
    private RadioButton four_button;
    private RadioButton five_button;
    private RadioGroup rg;
    AlertDialog.Builder alertDialog;
    /**
     * Current color name: set from preferences in onCreate, then overwritten by each radio click,
     * so Confirm commits whatever was clicked last even if an earlier dialog was cancelled.
     */
    String customise;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.customize_locker);

        // Default shared preferences, the same store LockerSettings and MainMenu read and write.
        final SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        // Loading starts here so the ad may be ready when displayInterstitial runs; the isLoaded
        // check covers the case where it is not.
        interstitial.loadAd(interstitialRequest);

        // Create the adView
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);

        // find your layout instance...
        LinearLayout layout =
                (LinearLayout) findViewById(R.id.mylinear);
        // The banner is appended as the last child of this LinearLayout before its load request is
        // sent.
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        first_button = (RadioButton) findViewById(R.id.button1);
        second_button = (RadioButton) findViewById(R.id.button2);

        rg = (RadioGroup) findViewById(R.id.rgroup);

        // Must run after first_button and second_button are looked up, because onClickMethod
        // attaches listeners to them.
        onClickMethod();

        // Falls back to the string "null" when nothing is saved, so no branch matches and no
        // button is pre-checked; a saved "Blue" likewise checks nothing here.
        customise= sharedpreferences.getString("key","null");
        if(customise.equals("Green"))
        {
            second_button.setChecked(true);
        }
        else if(customise.equals("Black"))
        {
            third_button.setChecked(true);
        }




    }


    public void onClickMethod() {


        View.OnClickListener radio_button_click = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the group's checked id rather than v, relying on the RadioGroup having
                // updated its selection before the click arrives; an id matching neither case
                // leaves customise at its previous value.
                int selectedId = rg.getCheckedRadioButtonId();
                final SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                switch (selectedId) {
                    case R.id.button1:

                        customise = "Blue";

                        break;
                    case R.id.button2:

                        customise = "Green";
                        break;

                }
                // Nothing is saved until Confirm; Cancel only dismisses the dialog, leaving
                // preferences unchanged.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(CustomizeLocker.this);
                alertDialog.setMessage("Confirm your action");
                alertDialog.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        bundle.putString("str", customise);

                        SharedPreferences.Editor selection = sharedpreferences.edit();
                        selection.putString("key", customise);
                        // commit writes synchronously, so the restarted activity reads the new
                        // value in its own onCreate.
                        selection.commit();
                        // Starting a new instance of this class and finishing the current one
                        // redraws the screen with the saved choice pre-checked.
                        Intent mainIntent = new Intent(CustomizeLocker.this,CustomizeLocker.class);

                        CustomizeLocker.this.startActivity(mainIntent);
                        CustomizeLocker.this.finish();
                        // Runs after finish was requested; the ad appears only if it has already
                        // loaded.
                        displayInterstitial();

                    }
                });

                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                alertDialog.show();




            }
        };

        // Only these two buttons get the shared listener.
        first_button.setOnClickListener(radio_button_click);
        second_button.setOnClickListener(radio_button_click);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (true) and opens MainMenu; every other key goes to the default
        // handling.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, MainMenu.class);
            startActivity(intent);
            finish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
    /**
     * Does nothing when the interstitial has not loaded; there is no retry.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }


}
