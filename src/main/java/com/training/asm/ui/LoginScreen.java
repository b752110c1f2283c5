/*
 * Sign-in screen. On create it asks for any missing permissions from a fixed list. On submit it
 * stores the entered user code and sends it, with the device's Firebase token, through
 * AppController.loginRequest. It also receives security provider install results: a recoverable
 * failure shows a Play services dialog, and returning from that dialog flags one retry that
 * onResume performs.
 */
package com.training.asm.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.iid.FirebaseInstanceId;
import com.training.asm.R;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.utils.AppController;

public class LoginScreen extends ParentActivity implements ProviderInstaller.ProviderInstallListener {

    /**
     * Request code for the Play services error dialog. onActivityResult matches on it to schedule
     * the provider retry.
     */
    private static final int ERROR_DIALOG_REQUEST_CODE = 1;

    /**
     * Set by onActivityResult and read by the next onResume, which always clears it, so each
     * return from the dialog triggers at most one retry.
     */
    private boolean mRetryProviderInstall;

    private EditText usercode_text_filed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);

        usercode_text_filed = (EditText) findViewById(R.id.usercode_text_filed);

        checkPermissions();
    }

    public void OnSubmitClick(View view) {
        // Whitespace-only codes are ignored without a message. A non-blank code is stored and sent
        // untrimmed.
        if (usercode_text_filed.getText().toString().trim().length() > 0) {

            SurveyorPreferences.getPreferences().setUserCode(this, usercode_text_filed.getText().toString());
            // The token is read once at submit time and passed unchanged to the login request.
            String tokenFirebase = FirebaseInstanceId.getInstance().getToken();
            AppController.loginRequest(usercode_text_filed.getText().toString(),tokenFirebase, this);

        }
    }

    private void checkPermissions() {

        String[] permissionList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE,Manifest.permission.INTERNET,Manifest.permission.CAMERA,Manifest.permission.ACCESS_NETWORK_STATE,Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.WRITE_SETTINGS };


        // When AppController.hasPermissions reports false, the whole list is requested together
        // under request code 1, including any permissions already granted.
        if (!AppController.hasPermissions(LoginScreen.this, permissionList)) {
            ActivityCompat.requestPermissions(LoginScreen.this, permissionList,
                    1);
        }




    }

    @Override
    public void onProviderInstalled() {


    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        // Unrecoverable errors, and cancelling the recovery dialog, both end in
        // onProviderInstallerNotAvailable, which does nothing.
        if (GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {
            // Recoverable error. Show a dialog prompting the user to
            // install/update/enable Google Play services.
            GooglePlayServicesUtil.showErrorDialogFragment(errorCode,this,
                    ERROR_DIALOG_REQUEST_CODE,  new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // The user chose not to take the recovery action
                            onProviderInstallerNotAvailable();
                        }
                    });
        } else {
            // Google Play services is not available.
            onProviderInstallerNotAvailable();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Retry the security provider update after returning from the error dialog.
        if (mRetryProviderInstall) {
            ProviderInstaller.installIfNeededAsync(this, this);
        }
        mRetryProviderInstall = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the error dialog schedules the retry, whether or not the user fixed
        // Play services.
        if (requestCode == ERROR_DIALOG_REQUEST_CODE) {
            mRetryProviderInstall = true;
        }
    }

    /**
     * Called when the security provider cannot be installed or updated.
     */
    private void onProviderInstallerNotAvailable() {
    }

}
