/*
 * Fills the form from SurveyorPreferences: the name heading, the profile picture, the phone and
 * the email. A photo can be taken through AppController's camera launch, and a successful result
 * reloads the image from storage. Submit copies the phone and email into a new UpdateProfile and
 * hands it to AppController to send. No values are validated before sending.
 */
package com.training.asm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.training.asm.R;
import com.training.asm.bo.UpdateProfile;
import com.training.asm.preferences.SurveyorPreferences;
import com.training.asm.utils.AppController;
import com.training.asm.utils.MontserratTextView;

/**
 * Shows the user's profile; the phone, email and a new camera photo are sent to /updateProfile.
 */
public class ProfileUpdateScreen extends ParentActivity {

    MontserratTextView asm_name;
    ImageView profile_image;
    EditText phone, email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_update);

        asm_name = (MontserratTextView) findViewById(R.id.asm_name1);
        profile_image = (ImageView) findViewById(R.id.profile_image);
        phone = (EditText) findViewById(R.id.phone);
        email = (EditText) findViewById(R.id.email);

        asm_name.setText(SurveyorPreferences.getPreferences().getUserName(this));
        String url = SurveyorPreferences.getPreferences().getProfileUrl(this);
        // An empty URL skips loading, so the image view keeps whatever the layout sets.
        if (url.length() > 0) {
            Picasso.with(this).load(url).into(profile_image);
        }
        phone.setText(SurveyorPreferences.getPreferences().getPhone(this));
        email.setText(SurveyorPreferences.getPreferences().getEmail(this));
    }

    public void onTakePhotoClick(View view) {
        // PROFILE_PICTURE_CAMERA is passed as the request code, and the same constant is used
        // again in onActivityResult to build the stored file name.
        AppController.getInstance().launchCamera(this, AppController.PROFILE_PICTURE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code, so any successful result from
        // this activity reloads the profile image.
        if (resultCode == RESULT_OK) {
            // The file name is PROFILE_IMAGE_NAME_PREFIX followed by the PROFILE_PICTURE_CAMERA
            // value.
            profile_image.setImageBitmap(AppController.loadImageFromStorage(this,
                    AppController.PROFILE_IMAGE_NAME_PREFIX + AppController.PROFILE_PICTURE_CAMERA));
        }
    }

    public void onSubmitClick(View view) {
        // Only contact and email are set here; imageUrl has no setter and stays null in this
        // object.
        UpdateProfile updateProfile = new UpdateProfile();
        // Phone and email are sent exactly as typed, with no trimming or format check.
        updateProfile.setContact(phone.getText().toString());
        updateProfile.setEmail(email.getText().toString());
        AppController.sendUpdateProfileRequest(updateProfile, this);
    }

    /**
     * The clicked view is ignored; AppController closes the activity.
     */
    public void onBackArrowClick(View view) {
        AppController.getInstance().finishActivity(this);
    }
}
