// Stand-in for the Facebook Audience Network SDK (ad services aren't rebuilt): initialises nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
