// Stand-in for the Google Mobile Ads SDK's interstitial, which is not served here. Plain: it shows no
// ad. loadAd always succeeds and reports it through the listener's onAdLoaded() on the main thread,
// after the call has returned. show() shows a ready one, which writes one log line, uses it up and
// reports it closed through the listener's onAdClosed(), as the real one does when its user closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {

    private AdListener listener;
    private boolean ready;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored here; the real interstitial throws IllegalStateException from loadAd when no unit id
     * is set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return ready;
    }

    public void show() {
        if (ready) {
            Log.i("Ads", "Interstitial shown");
            ready = false;
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }
}
