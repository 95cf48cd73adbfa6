package com.quiz.general;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Base of the screens that show a native ad: initNative loads one and hands it to onNativeLoaded.
 */
public abstract class AdsActivity extends Activity {

    public abstract void onNativeLoaded(NativeAd nativeAd);

    /**
     * Each call starts a separate load, and onNativeLoaded runs once for every ad delivered, so
     * calling this twice can hand over two ads.
     */
    protected void initNative() {
        new AdLoader.Builder(this, getString(R.string.native_ad_unit_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        onNativeLoaded(nativeAd);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * The ad's view, filled from the ad; withBody shows the ad's body text under its headline.
     */
    protected View populateUnifiedNativeAdView(NativeAd nativeAd, boolean withBody) {
        // Inflated without a parent, so the root's layout params are dropped; the caller must add
        // the view to its own container.
        View adView = getLayoutInflater().inflate(R.layout.native_ad, null);
        ((TextView) adView.findViewById(R.id.ad_headline)).setText(nativeAd.getHeadline());
        TextView body = (TextView) adView.findViewById(R.id.ad_body);
        body.setText(nativeAd.getBody());
        // GONE rather than INVISIBLE, so a hidden body takes no space.
        body.setVisibility(withBody ? View.VISIBLE : View.GONE);
        ((Button) adView.findViewById(R.id.ad_call_to_action)).setText(nativeAd.getCallToAction());
        return adView;
    }
}
