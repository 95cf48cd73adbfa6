/*
 * Stand-in for the Google Mobile Ads SDK's NativeAd: the ad service is not rebuilt here. It carries
 * the texts that this app shows.
 */
package com.google.android.gms.ads.nativead;

/**
 * Unlike the SDK's, this is concrete.
 */
public class NativeAd {

    private final String headline, body, callToAction;

    public NativeAd(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
