/*
 * Runs a one-second timer while the service exists. Each tick adds 1000 ms to the elapsed time
 * kept in SurveyorPreferences and broadcasts an intent with action COUNTDOWN_BR, so listeners can
 * refresh. The count lives in preferences rather than in the service, so it carries over when the
 * service restarts. Destroying the service cancels the timer.
 */
package com.training.asm.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.training.asm.preferences.SurveyorPreferences;

import java.util.Timer;
import java.util.TimerTask;

public class BroadcastService extends Service {

    private static final String TAG = "BroadcastService";
    public static final String COUNTDOWN_BR = "your_package_name.countdown_br";

    Intent tickIntent = new Intent(COUNTDOWN_BR);
    Timer timer = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "Starting timer...");

        // Adds one second to the stored elapsed time every second and broadcasts the tick
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread; with zero delay the first tick fires at once, so
                // a stored 5000 becomes 6000 right after creation.
                long elapsedTime=SurveyorPreferences.getPreferences().getElapsedTime(getApplicationContext());
                elapsedTime=elapsedTime+1000;
                SurveyorPreferences.getPreferences().setElapsedTime(getApplicationContext(),elapsedTime);
                sendBroadcast(tickIntent);
            }
        }, 0, 1000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }



    @Override
    public void onDestroy() {

        timer.cancel();
        Log.i(TAG, "Timer cancelled");
        super.onDestroy();
    }
}
