// Stand-in for the Facebook Audience Network SDK (ad services aren't rebuilt): sets nothing.
package com.facebook.ads;

public class AdSettings {

    public static void setDebugBuild(boolean debugBuild) {
    }

    public static void setTestMode(boolean testMode) {
    }
}
