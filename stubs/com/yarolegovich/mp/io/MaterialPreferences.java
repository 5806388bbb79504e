// Replacement for the MaterialPreferences library (not served on Maven Central): only the storage
// module that the app calls, kept in the app's default SharedPreferences.
package com.yarolegovich.mp.io;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MaterialPreferences {

    public static StorageModule getStorageModule(Context context) {
        return new StorageModule(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public static class StorageModule {
        private final SharedPreferences prefs;

        StorageModule(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            return prefs.getBoolean(key, defaultValue);
        }

        public void saveBoolean(String key, boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }

        public int getInt(String key, int defaultValue) {
            return prefs.getInt(key, defaultValue);
        }

        public void saveInt(String key, int value) {
            prefs.edit().putInt(key, value).apply();
        }
    }
}
