// Stand-in for the YouTube player API's failure result; the stand-in player never fails to start.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public class YouTubeInitializationResult {

    /**
     * Always false, unlike the real result, which flags recoverable errors.
     */
    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("YouTube player unavailable").create();
    }
}
