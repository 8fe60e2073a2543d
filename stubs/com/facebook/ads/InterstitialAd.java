// Stand-in for the Facebook Audience Network SDK (ad services aren't rebuilt): loads and shows no ad.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }
}
