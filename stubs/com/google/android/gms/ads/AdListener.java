// Stand-in for the Google Mobile Ads SDK's listener, which is not served here. Its short names, all
// empty for callers to override: a() the ad loaded, b() and d() other events, c() the ad closed.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
