// Stand-in for the StartApp SDK (ad services aren't rebuilt): targets no ad.
package com.startapp.android.publish.adsCommon;

public class SDKAdPreferences {
    public enum Gender { FEMALE }

    public SDKAdPreferences setAge(int age) {
        return this;
    }

    public SDKAdPreferences setGender(Gender gender) {
        return this;
    }
}
