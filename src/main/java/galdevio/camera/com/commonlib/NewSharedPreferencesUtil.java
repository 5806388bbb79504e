/*
 * Static typed get and set wrappers over one named SharedPreferences file, opened on every call
 * with MODE_MULTI_PROCESS. Writes go through apply, so they update memory at once and reach disk
 * asynchronously. Reads take a default that is returned when the key is absent. One setInt
 * overload writes to a file named by the caller instead.
 */
package galdevio.camera.com.commonlib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class NewSharedPreferencesUtil {

    /**
     * Public and non-final, so reassigning it sends every method except the four-argument setInt
     * to a different file.
     */
    public static String PREFS_NAME = "new_galdevio";

    public static void setStr(Context context, String name, String value) {
        // Each setter reopens the file and commits through apply, which returns before the disk
        // write finishes.
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(name, value);
        editor.apply();
    }

    public static String getStr(Context context, String name, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        return preferences.getString(name, defaultValue);
    }


    public static void setInt(Context context, String name, int value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(name, value);
        editor.apply();
    }

    public static int getInt(Context context, String name, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        return preferences.getInt(name, defaultValue);
    }

    /**
     * The parameter shadows the field, so the value goes to the file named by the caller rather
     * than PREFS_NAME, and no getter in this class reads that file.
     */
    public static void setInt(Context context, String PREFS_NAME, String name, int value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(name, value);
        editor.apply();
    }


    public static void setBoolean(Context context, String name, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(name, value);
        editor.apply();
    }

    public static boolean getBoolean(Context context, String name, boolean defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        return preferences.getBoolean(name, defaultValue);
    }

    public static void setLong(Context context, String name, long value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(name, value);
        editor.apply();
    }

    public static long getLong(Context context, String name, long defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        return preferences.getLong(name, defaultValue);
    }


    /**
     * Removes every key in the default file; files written by the four-argument setInt are left
     * untouched.
     */
    public static void clearAll(Context context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS).edit().clear().apply();
    }


    public static void setStringList(Context context, String key, Set<String> value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        // Passing null as the set is treated by SharedPreferences as removing the key.
        editor.putStringSet(key, value);
        editor.apply();
    }


    public static HashSet<String> getStringList(Context context, String key, Set<String> defaultV) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        // A default of another Set type is copied into a HashSet.
        Set<String> set = preferences.getStringSet(key, defaultV);
        // A missing key with a null default yields null. A HashSet is returned as the very
        // instance the preferences gave back, which Android says must not be modified, so callers
        // should copy it before changing it.
        return set == null || set instanceof HashSet ? (HashSet<String>) set : new HashSet<>(set);
    }


}
