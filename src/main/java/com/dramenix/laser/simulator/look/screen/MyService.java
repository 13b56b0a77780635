/*
 * Runs as a started service that, from onCreate to onDestroy, keeps a LockScreenReceiver
 * registered in code for screen-off and screen-on. Those two broadcasts reach only receivers
 * registered in code, so the lock reacts only while this service lives.
 */
package com.dramenix.laser.simulator.look.screen;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import receiver.LockScreenReceiver;

/**
 * Keeps the lock on: while it runs, screen off and screen on reach LockScreenReceiver.
 */
public class MyService extends Service {
    private LockScreenReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        receiver = new LockScreenReceiver();
        registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops screen broadcasts from reaching the receiver once the service
        // is gone.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Offers no binder, so the service is used only through start and stop.
        return null;
    }
}
