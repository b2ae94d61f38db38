// Stand-in for the YouTube Android Player API's view, which is not served here. It is its own player
// and plays nothing: it shows the id of the video it was given as its text, and keeps the player style
// as its tag. initialize(apiKey, listener) hands the listener this player, not restored.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String apiKey, YouTubePlayer.OnInitializedListener listener) {
        // Synchronous here; the real view initializes asynchronously and may call
        // onInitializationFailure instead.
        listener.onInitializationSuccess(this, false);
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
        setTag(style);
    }

    @Override
    public void loadVideo(String videoId) {
        setText(videoId);
    }
}
