// Stand-in for Google Mobile Ads (ad services aren't rebuilt): initialises nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
