/*
 * Shows a splash layout, starts Crashlytics reporting through Fabric, then after a fixed delay
 * opens the main grid if a user id is stored or the login screen if not, and closes itself. No
 * back-stack entry remains for the splash.
 */
package com.training.asm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.crashlytics.android.Crashlytics;
import com.training.asm.R;
import com.training.asm.preferences.SurveyorPreferences;

import io.fabric.sdk.android.Fabric;

public class SplashScreen extends ParentActivity {

    /**
     * Delay before navigation, in milliseconds.
     */
    private static int SPLASH_TIME_OUT = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        Fabric.with(this, new Crashlytics());

        new Handler().postDelayed(new Runnable() {

            /*
             * Showing splash screen with a timer.
			 */

            @Override
            public void run() {
                int userId =  SurveyorPreferences.getPreferences().getUserId(SplashScreen.this);

                // A stored user id of -1 is treated as no signed-in user.
                if(userId!=-1) {

                    Intent i = new Intent(SplashScreen.this, MainScreenGridActivity.class);
                    startActivity(i);
                }else{

                    Intent i = new Intent(SplashScreen.this, LoginScreen.class);
                    startActivity(i);
                }

                // close this activity
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

}
