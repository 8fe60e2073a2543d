// Stand-in for the StartApp SDK (ad services aren't rebuilt): initialises nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, SDKAdPreferences preferences, boolean returnAds) {
    }
}
