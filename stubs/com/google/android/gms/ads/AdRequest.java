// Stand-in for Google Mobile Ads (ad services aren't rebuilt): a bare type, the app only declares fields of it.
package com.google.android.gms.ads;

public class AdRequest {
}
