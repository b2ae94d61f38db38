/*
 * Plays one YouTube video whose ID and title arrive as intent extras from the list screen.
 * onCreate initialises the ads SDK and analytics, loads a banner into the layout's AdView and
 * loads an interstitial that is requested again after each close. It then initialises the YouTube
 * player view, which loads the video in its callback, and back shows the interstitial if it is
 * ready before finishing.
 */
package com.dalrerio.beautyvideo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Boy_player extends YouTubeBaseActivity {
    YouTubePlayerView youtubePlayer;
    TextView videoNameView;
    String videoId;

    Intent intent;
    private FirebaseAnalytics analytics;

    InterstitialAd interstitialAd;
    com.google.android.gms.ads.AdView adView;

    @Override
    public void onBackPressed() {
        // Calls finish directly instead of the default back handling, after trying the ad.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boy_player);

        analytics = FirebaseAnalytics.getInstance(this);

        MobileAds.initialize(com.dalrerio.beautyvideo.Boy_player.this, this.getString(R.string.APP_ID));

        adView = findViewById(R.id.adView);

        // A second AdView built in code with a banner size and unit ID; it is moved into the
        // layout's AdView each time that view reports a loaded ad.
        final AdView bannerView = new AdView(this);

        bannerView.setAdSize(AdSize.BANNER);
        bannerView.setAdUnitId(this.getString(R.string.banner));

        final AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
                public final void b() {
                }

                public final void onAdFailedToLoad(int errorCode) {
                }

                public final void onAdLoaded() {
                    super.onAdLoaded();

                    if (bannerView != null) {
                        bannerView.removeAllViews();
                    }
                    // Removing before adding stops bannerView from being added twice on a repeated
                    // load, since a view that already has a parent cannot be added again.
                    adView.removeView(bannerView);
                    adView.addView(bannerView);
                }

                public final void onAdClosed() {
                }

                public final void d() {
                }
            });

        bannerView.removeAllViews();

        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
            public final void b() {
            }

            public final void onAdLoaded() {
            }

            public final void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            public final void onAdClosed() {
                // load a fresh interstitial when none is ready
                if (interstitialAd != null && !interstitialAd.isLoaded()) {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        });

        youtubePlayer = findViewById(R.id.youtube_player);
        videoNameView = findViewById(R.id.video_name);

        intent = getIntent();

        // The keys "vid_name1" and "vid_id1" must match those put by Boy_makeup's item click
        // handler.
        videoNameView.setText(intent.getStringExtra("vid_name1"));
        videoId = intent.getStringExtra("vid_id1");

        // Initialisation is asynchronous, and videoId is read in the callback after it was set
        // above.
        youtubePlayer.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
            public final void onInitializationSuccess(YouTubePlayer player, boolean wasRestored) {
                // A restored player keeps its previous video state, so the video is loaded only on
                // a fresh initialisation, and loadVideo starts playback right away.
                if (!wasRestored) {
                    player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                    player.loadVideo(videoId);
                }
            }
        });
    }
}
