// Stand-in for the YouTube player view (a video renderer no registry serves): it starts at once with a
// player that shows the video id and reports loading, loaded and started to its state listener.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Succeeds at once whatever the key, unlike the real view.
     */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            private PlayerStateChangeListener stateListener;

            @Override
            public void loadVideo(final String videoId) {
                setText(videoId);
                // Reported later, as the real player does, so a listener set after loadVideo hears it.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (stateListener != null) {
                            stateListener.onLoading();
                            stateListener.onLoaded(videoId);
                            stateListener.onVideoStarted();
                        }
                    }
                });
            }

            @Override
            public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
                stateListener = listener;
            }

            // Ignored, unlike the real player.
            @Override
            public void setPlayerStyle(PlayerStyle style) {
            }
        }, false);
    }
}
