/*
 * Stand-in for the Google Mobile Ads SDK's AdLoader: the ad service is not rebuilt here. Each
 * loadAd delivers one plain native ad to the listener on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {

    private final NativeAd.OnNativeAdLoadedListener listener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * Always delivers a fixed ad, unlike the SDK, whose loads can fail.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNativeAdLoaded(new NativeAd("Stand-in ad", "No ads are served in this build.", "Open"));
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
