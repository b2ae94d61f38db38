// Stand-in for the YouTube Android Player API's player, which is not served here. Its short names:
// a(videoId) plays that video; the listener a gets a player through a(player, wasRestored).
package com.google.android.youtube.player;

public interface YouTubePlayer {

    enum PlayerStyle { DEFAULT }

    interface a {
        void a(YouTubePlayer player, boolean wasRestored);
    }

    void setPlayerStyle(PlayerStyle style);

    void a(String videoId);
}
