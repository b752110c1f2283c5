package com.training.asm.utils;

import android.os.CountDownTimer;

import com.training.asm.preferences.SurveyorPreferences;

/**
 * A CountDownTimer turned into an up-counter that keeps the running time in preferences, in
 * milliseconds as BroadcastService does, and reports it in seconds.
 */
public abstract class CountUpTimer extends CountDownTimer {
    private static final long INTERVAL_MS = 1000;
    private final long duration;

    protected CountUpTimer(long durationMs) {
        super(durationMs, INTERVAL_MS);
        this.duration = durationMs;
    }

    public abstract void onTick(int second);

    @Override
    public void onTick(long msUntilFinished) {
        if(SurveyorPreferences.getPreferences().getElapsedTime(AppController.getInstance())==0){
            // For a 60000 ms duration with 45000 ms left this gives 15 seconds.
            int seconds=(int)((duration - msUntilFinished) / INTERVAL_MS);
            SurveyorPreferences.getPreferences().setElapsedTime(AppController.getInstance(),seconds * INTERVAL_MS);
            onTick(seconds);
        }else{

            long time=SurveyorPreferences.getPreferences().getElapsedTime(AppController.getInstance());
            // Later ticks add one second to the stored value, as BroadcastService does.
            time+=INTERVAL_MS;
            SurveyorPreferences.getPreferences().setElapsedTime(AppController.getInstance(),time);
            int seconds=(int)(time / INTERVAL_MS);
            onTick(seconds);
        }
    }

    @Override
    public void onFinish() {
        // Reports the full duration in seconds at the end, for example 60 for 60000 ms.
        onTick((int) (duration / INTERVAL_MS));
    }
}
