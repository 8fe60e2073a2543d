/*
 * Keeps string settings in one private SharedPreferences file, which every instance shares because
 * all of them open the same name.
 */
package com.galdalio.simaxterbaru.activities;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionLocalSetting {
    private static final String PREF_NAME = "SessionLocalSetting";
    SharedPreferences pref;

    public SessionLocalSetting(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        // commit writes synchronously, so a read straight after sees the new value.
        pref.edit().putString(key, value).commit();
    }

    public String getString(String key) {
        // A key that was never saved reads as an empty string, never as null.
        return pref.getString(key, "");
    }

    public String getAppid() {
        return getString("appid");
    }
}
