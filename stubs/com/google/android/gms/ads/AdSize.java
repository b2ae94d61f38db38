// Stand-in for the Google Mobile Ads SDK's ad size, which is not served here. c is the SDK's short name
// for the banner size.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize c = new AdSize();
}
