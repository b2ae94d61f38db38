// Stand-in for the YouTube Android Player API's player, which is not served here. loadVideo plays that
// video; the listener gets a player through onInitializationSuccess(player, wasRestored).
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /**
     * The real enum also has MINIMAL and CHROMELESS.
     */
    enum PlayerStyle { DEFAULT }

    interface OnInitializedListener {
        void onInitializationSuccess(YouTubePlayer player, boolean wasRestored);
    }

    void setPlayerStyle(PlayerStyle style);

    void loadVideo(String videoId);
}
