// Stand-in for the B4A library AriaSharedPreferences, on Android SharedPreferences.
package ariagp.sharedprefrences;

import android.content.Context;
import android.content.SharedPreferences;

import anywheresoftware.b4a.BA;

public class AriaSharedPreferences {
    private SharedPreferences preferences;

    public void Initialize(String name) {
        preferences = BA.applicationContext.getSharedPreferences(
                name.isEmpty() ? BA.applicationContext.getPackageName() + "_preferences" : name, Context.MODE_PRIVATE);
    }

    public boolean GetBoolean(String key, boolean defaultValue) { return preferences.getBoolean(key, defaultValue); }

    public int GetInt(String key, int defaultValue) { return preferences.getInt(key, defaultValue); }

    public String GetString(String key, String defaultValue) { return preferences.getString(key, defaultValue); }

    public void SaveBoolean(String key, boolean value) { preferences.edit().putBoolean(key, value).apply(); }

    public void SaveInt(String key, int value) { preferences.edit().putInt(key, value).apply(); }

    public void SaveString(String key, String value) { preferences.edit().putString(key, value).apply(); }
}
