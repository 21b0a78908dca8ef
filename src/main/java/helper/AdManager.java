/*
 * Keeps one lazily created instance. loadInterstitial starts an asynchronous load whose
 * InterstitialAdListener stores the ad here, and showInterstitial shows that ad once and then
 * clears it. Calling show before a load finishes does nothing.
 */
package helper;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.talvovan.ilimitado.guide.R;

/**
 * Loads banners and keeps the one loaded interstitial until it is shown.
 */
public class AdManager {

    public static AdManager instance;
    public InterstitialAd interstitialAd;

    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void loadBanner(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void loadInterstitial(Activity activity) {
        InterstitialAd.load(activity, activity.getString(R.string.interstitial_ad_unit_id),
                new AdRequest.Builder().build(), new InterstitialAdListener(this));
    }

    public void showInterstitial(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            // The ad is cleared because each interstitial object is shown once; showing another
            // one needs a new loadInterstitial.
            interstitialAd = null;
        }
    }
}
