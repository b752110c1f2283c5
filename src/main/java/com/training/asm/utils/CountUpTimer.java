package com.training.asm.utils;

import android.app.Activity;
import android.os.CountDownTimer;

import com.training.asm.preferences.SurveyorPreferences;

/**
 * A CountDownTimer turned into an up-counter that keeps a running second count in preferences.
 */
public abstract class CountUpTimer extends CountDownTimer {
    private static final long INTERVAL_MS = 1000;
    private final long duration;
    private Activity activity;

    protected CountUpTimer(long durationMs) {
        super(durationMs, INTERVAL_MS);
        this.duration = durationMs;
    }

    public abstract void onTick(int second);

    @Override
    public void onTick(long msUntilFinished) {
        // The activity field is never assigned here, so these reads pass a null context.
        if(SurveyorPreferences.getPreferences().getElapsedTime(activity)==0){
            // For a 60000 ms duration with 45000 ms left this gives 15 seconds.
            int val=(int)((duration - msUntilFinished) / 1000);
            SurveyorPreferences.getPreferences().setElapsedTime(AppController.getInstance(),val);
            onTick(val);
        }else{

            long time=SurveyorPreferences.getPreferences().getElapsedTime(activity);
            // Later ticks add 1 to the stored value, counting seconds, unlike BroadcastService,
            // which adds 1000.
            time++;
            SurveyorPreferences.getPreferences().setElapsedTime(AppController.getInstance(),time);
            int val=(int)SurveyorPreferences.getPreferences().getElapsedTime(activity);
            onTick(val);
        }
    }

    @Override
    public void onFinish() {
        // Reports the full duration in seconds at the end, for example 60 for 60000 ms.
        onTick(duration / 1000);
    }
}
