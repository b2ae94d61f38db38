// Stand-in for the Google Mobile Ads SDK's listener, which is not served here. All its methods are
// empty for callers to override; b() and d() are short names for events that this stand-in never
// reports.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void b() {
    }

    public void onAdClosed() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
