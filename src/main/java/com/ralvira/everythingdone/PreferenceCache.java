/*
 * Keeps an in-memory map of settings from the private "EverythingDone_preferences" file so reads
 * avoid repeated SharedPreferences lookups. A static initializer loads eight known keys with their
 * defaults. On a hit, the typed getters return the cached value; on a miss, they read the file
 * once and cache the result. put changes only the map and does not write the file.
 */
package com.ralvira.everythingdone;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Caches values of the "EverythingDone_preferences" SharedPreferences.
 *
 * We could get values through PreferenceCache.get... . Default values:
 * "language_code" -> "follow system_"
 * "toggle_cli_otc" -> false
 * "simple_fcli" -> false
 * "auto_link" -> false
 * "twice_back" -> false
 * "close_notification_later" -> false
 * "auto_save_edits" -> false
 * "ongoing_thing_id" -> -1
 */
public class PreferenceCache {

    /**
     * Maps each key to a boxed Boolean, String or Long, and the getters cast by type, so a key
     * cached as one type but read as another fails with ClassCastException.
     */
    private static HashMap<String, Object > cache ;

    static {
        // Runs when the class is first used, so App.getApp() must already return a usable context
        // at that moment.
        loadPreferences() ;
    }

    private static void loadPreferences() {
        SharedPreferences sp = getPreferences();
        cache = new HashMap<>() ;

        cache.put("language_code", sp.getString("language_code", "follow system_")) ;

        cache.put("toggle_cli_otc", sp.getBoolean("toggle_cli_otc", false)) ;

        cache.put("simple_fcli", sp.getBoolean("simple_fcli", false)) ;

        cache.put("auto_link", sp.getBoolean("auto_link", false)) ;

        cache.put("twice_back", sp.getBoolean("twice_back", false)) ;

        cache.put("close_notification_later", sp.getBoolean("close_notification_later", false)) ;

        cache.put("auto_save_edits", sp.getBoolean("auto_save_edits", false)) ;

        // Stored as a Long because getLong casts to Long; -1 also matches the default used by the
        // one-argument getLong.
        cache.put("ongoing_thing_id", sp.getLong("ongoing_thing_id", -1)) ;
    }

    public static void put(String key, Object value) {
        // Adds or overwrites the cached value only; every later getter call for this key returns
        // it instead of the file's value.
        cache.put(key, value);
    }

    /* *******************************
       *  SharedPreferences related  *
       ******************************* */

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        boolean k_bln;
        // Once a key is cached, changes made to the file elsewhere are not seen, and defaultValue
        // only matters on the first read of an uncached key.
        if (cache.containsKey(key)) {
            k_bln = (boolean) cache.get(key);
        } else {
            k_bln = readBoolean(key, defaultValue);
            PreferenceCache.put(key, k_bln);
        }
        return k_bln;
    }

    private static boolean readBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        String k_str;
        if (cache.containsKey(key)) {
            k_str = (String) cache.get(key);
        } else {
            k_str = readString(key, defaultValue);
            PreferenceCache.put(key, k_str);
        }
        return k_str;
    }

    private static String readString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static long getLong(String key) {
        return getLong(key, -1L);
    }

    public static long getLong(String key, long defaultValue) {
        long k_lng;
        if (cache.containsKey(key)) {
        	k_lng = (Long) cache.get(key);
        } else {
            k_lng = readLong(key, defaultValue);
            PreferenceCache.put(key, k_lng);
        }
        return k_lng;
    }

    private static long readLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    private static SharedPreferences getPreferences() {
        // Fetched from the application context on each call; MODE_PRIVATE limits the file to this
        // app.
        return App.getApp().getSharedPreferences("EverythingDone_preferences",
                Context.MODE_PRIVATE);
    }
}
