/*
 * Settings screen that switches the lock service on or off and records the choice. onCreate starts
 * MyService and then reads "activekey" to pre-check r_button1 ("active") or r_button2
 * ("deactive"). onClickActivation makes those buttons start or stop MyService and save the state;
 * onClickMethod stores a "time" value and offers a return to MainMenu. The settings button and
 * Back also lead to MainMenu, showing an interstitial when one has loaded. MainMenu reads and
 * rewrites the same "activekey" preference.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class LockerSettings extends Activity {
    /**
     * Button that asks for confirmation and then returns to MainMenu; wired in onClickActivation.
     */
    Button setting;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    Bundle bundle = new Bundle();
    private RadioButton r_button1;
    private RadioButton r_button2;
    private RadioGroup rg;
    /**
     * Holds r_button1 and r_button2; rg is the separate group read by onClickMethod.
     */
    private RadioGroup activategroup;
    AlertDialog.Builder alertDialog;
    /**
     * Last "time" choice; stays null until a click matches button1 or button2.
     */
    String customise;
    private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_xml);

        // Default shared preferences, shared with MainMenu and CustomizeLocker.
        final SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitial.loadAd(interstitialRequest);

        // Create the adView
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);

        // find your layout instance...
        LinearLayout layout =
                (LinearLayout) findViewById(R.id.adlinear);
        layout.addView(adView);
        System.out.println("1");

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // The service is started on every onCreate, whatever the saved state; choosing r_button2
        // stops it again.
        startService(new Intent(LockerSettings.this, MyService.class));

       setting= (Button) findViewById(R.id.btn_setting);
        r_button1 = (RadioButton) findViewById(R.id.r_button1);
        r_button2 = (RadioButton) findViewById(R.id.r_button2);
        rg = (RadioGroup) findViewById(R.id.rgroup);
        activategroup=(RadioGroup) findViewById(R.id.activegroup);
        // Both wiring methods use setting, r_button1, r_button2, rg and activategroup, so these
        // lookups must come first.
        onClickMethod();
        onClickActivation();
        System.out.println("3");


        /**** Read the saved activation state from the shared preferences ****/
        sharedpreferences.getString("time", "null");

        // Defaults to the string "null" when never saved, leaving both buttons unchecked; MainMenu
        // writes "active" or "deactive" in each onCreate, so arriving from there one branch
        // normally matches.
        String activation_state = sharedpreferences.getString("activekey","null");
        System.out.println("5");
        if(activation_state.equals("active"))
        {
            r_button1.setChecked(true);
            System.out.println("Data: " + activation_state);

        }
        else if(activation_state.equals("deactive"))
        {
            r_button2.setChecked(true);
            System.out.println("Data: " + activation_state);

        }
        else if(activation_state.equals(null))
        {
            System.out.println("null");
        }



    }


    public void onClickMethod() {


        final View.OnClickListener radio_button_click = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An id matching neither case leaves customise at its previous value, which is
                // null before the first match.
                int selectedId = rg.getCheckedRadioButtonId();
                final SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                switch (selectedId) {
                    case R.id.button1:

                        customise = "Three";
                        break;
                    case R.id.button2:

                        customise = "Four";
                        break;

                }
                // "time" is committed as soon as a button is clicked, before the dialog is shown;
                // Cancel does not undo it.
                SharedPreferences.Editor timeEditor = sharedpreferences.edit();
                timeEditor.putString("time",customise);
                timeEditor.commit();
                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(LockerSettings.this);
                alertDialog.setMessage("Confirm your action");
                alertDialog.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm only navigates, because the value is already stored.
                        Intent mainIntent = new Intent(LockerSettings.this,MainMenu.class);


                        LockerSettings.this.startActivity(mainIntent);
                        LockerSettings.this.finish();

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
        // Listeners are attached by id to the button1 and button2 views in this layout.
        findViewById(R.id.button1).setOnClickListener(radio_button_click);
        findViewById(R.id.button2).setOnClickListener(radio_button_click);


    }
    public void onClickActivation() {


        final View.OnClickListener radio_button_click = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The activation state is taken from the group's checked id, not from the clicked
                // view.
                int selectedId = activategroup.getCheckedRadioButtonId();
                String activated;
                final SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                switch (selectedId) {
                    case R.id.r_button1:

                        activated="active";

                        Intent intent1 = new Intent(LockerSettings.this, MyService.class);
                        // Starting a service that is already running does not create a second
                        // instance; Android delivers the start request to the existing one.
                        startService(intent1);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("activekey", activated);

                        editor.commit();
                        break;
                    case R.id.r_button2:
                        activated="deactive";

                        Intent intent = new Intent(getApplicationContext(), MyService.class);
                        stopService(intent);
                        SharedPreferences.Editor editors = sharedpreferences.edit();
                        editors.putString("activekey", activated);
                        // Deactivating also sets "sign_up" to "false"; activating leaves "sign_up"
                        // untouched.
                        editors.putString("sign_up","false");

                        // commit writes synchronously, so MainMenu's next onCreate sees the new
                        // state.
                        editors.commit();
                        break;

                }

            }
        };

        r_button1.setOnClickListener(radio_button_click);
        r_button2.setOnClickListener(radio_button_click);

        // Confirm returns to MainMenu; Cancel stops MyService without changing "activekey", so
        // MainMenu's next onCreate starts it again unless the stored state is "deactive".
        setting.setOnClickListener(new View.OnClickListener() {
                                       public void onClick(View arg0) {
                                           // The field is replaced with a fresh builder on every
                                           // click.
                                           alertDialog = new AlertDialog.Builder(LockerSettings.this);
                                           alertDialog.setMessage("Confirm your action");
                                           alertDialog.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                                               public void onClick(DialogInterface dialog, int which) {
                                                   Intent mainIntent = new Intent(LockerSettings.this, MainMenu.class);


                                                   LockerSettings.this.startActivity(mainIntent);
                                                   LockerSettings.this.finish();

                                                   displayInterstitial();



                                               }
                                           });

                                           alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                               public void onClick(DialogInterface dialog, int which) {

                                                   // Stops the service only; the stored activation
                                                   // state is left as it was.
                                                   LockerSettings.this.stopService(new Intent(LockerSettings.this, MyService.class));

                                               }
                                           });

                                           alertDialog.show();

                                       }
                                   }
        );


    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and opens MainMenu; other keys use the default handling.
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
     * Shows the interstitial only if it has finished loading; otherwise nothing happens.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }


}
