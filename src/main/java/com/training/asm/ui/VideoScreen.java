/*
 * Plays the TVC chosen in TvcListScreen inside a YouTubePlayerView. onCreate starts player
 * initialization with the developer key. On success the player loads the URL of the TVC stored in
 * DataHolder and reports state changes back to this class, which closes the screen when the video
 * ends. If initialization fails with a user-recoverable error, the library's error dialog is shown
 * and initialization is retried in onActivityResult. Other errors show a toast.
 */
package com.training.asm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.training.asm.R;
import com.training.asm.utils.DataHolder;

/**
 * Plays the selected TVC video in a YouTube player.
 */
public class VideoScreen extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener, YouTubePlayer.PlayerStateChangeListener {


    private static final String YOUTUBE_VIDEO_CODE = "N0OR3_cyuVU";
    /**
     * Passed to each initialize call, both the first one and the retry after recovery.
     */
    private final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    ImageView video_play_image;
    /**
     * Request code for the recovery dialog, matched in onActivityResult to trigger the retry.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private YouTubePlayerView youTubeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_screen);
        youTubeView = (YouTubePlayerView) findViewById(R.id.videoView);
        youTubeView.initialize(DEVELOPER_KEY, VideoScreen.this);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // Any back key event closes the screen and is then passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        // Recoverable errors get the library's dialog with the recovery request code; anything
        // else gets a generic toast.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            String errorMessage = "video not working";
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        // On a restored player no video is loaded here, so playback continues from where it was.
        if (!wasRestored) {
            try {
                // load the selected video
                player.loadVideo(DataHolder.getDataHolder().getTvc().getUrl());

                // Registering this class means onVideoEnded is called when playback finishes.
                player.setPlayerStateChangeListener(this);
                player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
            } catch (Exception e) {
                Log.e("", "");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize(DEVELOPER_KEY, this);
        }
    }

    /**
     * Returns the same view as youTubeView, looked up again by id.
     */
    private YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.videoView);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoaded(String s) {

    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onVideoStarted() {

    }

    /**
     * Closes the player screen when the video finishes, returning to the list.
     */
    @Override
    public void onVideoEnded() {
        finish();
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {

    }
}
