/*
 * Builds a Facebook interstitial for the placement ID saved under "interFan" and starts loading
 * it; if that key was never saved, the ID is empty.
 */
package com.galdalio.simaxterbaru.activities;

import android.app.Activity;

import com.facebook.ads.InterstitialAd;

public class Constant {

    public static void adsFacebook(Activity activity) {
        SessionLocalSetting session = new SessionLocalSetting(activity);
        InterstitialAd interstitialAd = new InterstitialAd(activity, session.getString("interFan"));
        interstitialAd.loadAd();
    }
}
