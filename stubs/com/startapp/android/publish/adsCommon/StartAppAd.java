// Stand-in for the StartApp SDK (ad services aren't rebuilt): loads and shows no ad.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd() {
    }

    public void showAd() {
    }
}
