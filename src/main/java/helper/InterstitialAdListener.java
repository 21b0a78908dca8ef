/*
 * Passed to InterstitialAd.load; on a successful load it stores the ad in
 * AdManager.interstitialAd, where showInterstitial picks it up.
 */
package helper;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Hands a loaded interstitial to the AdManager.
 */
public class InterstitialAdListener extends InterstitialAdLoadCallback {

    public final AdManager adManager;

    public InterstitialAdListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        adManager.interstitialAd = ad;
    }
}
