/*
 * Starts the player screen directly with the extras a picked row carries, vid_id1 and vid_name1,
 * then checks the title, the player and the banner. YouTubePlayerView extends TextView and keeps
 * the loaded id as its text and the player style as its tag, so the test reads them from there.
 */
package com.dalrerio.beautyvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoyPlayerTest {

    private Boy_player activity;

    @Before
    public void startWithPickedVideo() {
        Intent picked = new Intent(RuntimeEnvironment.getApplication(), Boy_player.class)
                .putExtra("vid_id1", "aaa").putExtra("vid_name1", "Brows");
        activity = Robolectric.buildActivity(Boy_player.class, picked).setup().get();
        // Runs the posted work, such as the ad loads, so both ads are ready before each test
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsPickedVideo() {
        // The cast to TextView works because the player view extends TextView.
        TextView player = activity.findViewById(R.id.youtube_player);

        assertEquals("Brows", ((TextView) activity.findViewById(R.id.video_name)).getText().toString());
        assertEquals(YouTubePlayer.PlayerStyle.DEFAULT, player.getTag());
        assertEquals("aaa", player.getText().toString());
    }

    @Test
    public void loadedBannerSitsInsideAdView() {
        // The view with id adView is a container, and the activity is expected to have put its
        // single AdView inside it.
        ViewGroup adView = activity.findViewById(R.id.adView);

        assertEquals(1, adView.getChildCount());
        assertTrue(adView.getChildAt(0) instanceof AdView);

        // Loading again must reuse that banner, not add a second child to the container.
        activity.adView.loadAd(new AdRequest.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adView.getChildCount());
    }

    @Test
    public void backKeyShowsAdAndFinishes() {
        // Reuses the shared back-button check, passing the player's own interstitial.
        BoyMakeupTest.assertBackShowsAdAndFinishes(activity, activity.interstitialAd, activity::onBackPressed);
    }
}
