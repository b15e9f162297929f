/*
 * Checks the application singleton, the preference cache and the storage root under Robolectric,
 * which builds the manifest's application before each test. Preference tests write straight to the
 * named SharedPreferences file and then compare what PreferenceCache answers. They run in a fixed
 * order: write, reload the cache by reflection if needed, then read. They show which keys are
 * loaded up front and which are read lazily and kept.
 */
package com.ralvira.everythingdone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Opens the same private preferences file the cache reads, so tests can seed values or check
     * that nothing was written.
     */
    private SharedPreferences prefs() {
        return App.getApp().getSharedPreferences("EverythingDone_preferences", Context.MODE_PRIVATE);
    }

    /** Loads the cache again from this test's preferences, as the class does when it loads. */
    private void reload() throws Exception {
        // getDeclaredMethod finds the non-public method, and invoke(null) works because it is
        // static.
        Method load = PreferenceCache.class.getDeclaredMethod("loadPreferences");
        load.setAccessible(true);
        load.invoke(null);
    }

    @Test
    public void hostCreatesTheAppNamedInTheManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertSame(RuntimeEnvironment.getApplication(), App.getApp());
    }

    @Test
    public void knownKeysAnswerTheStoredValueElseTheDefault() throws Exception {
        // commit() writes synchronously, so the values are in place before reload() reads them.
        prefs().edit().putBoolean("auto_link", true).putLong("ongoing_thing_id", 7L).commit();
        reload();
        assertTrue(PreferenceCache.getBoolean("auto_link"));
        assertEquals(7L, PreferenceCache.getLong("ongoing_thing_id"));
        // The caller's default "x" is ignored; for this key the test expects the cache's own
        // default.
        assertEquals("follow system_", PreferenceCache.getString("language_code", "x"));
        assertFalse(PreferenceCache.getBoolean("twice_back", true));
    }

    @Test
    public void otherKeysAreReadOnTheirFirstMissThenKept() throws Exception {
        // Reloading before the writes means theme and count are not loaded up front, so the first
        // get must read them from preferences.
        reload();
        prefs().edit().putString("theme", "dark").putLong("count", 3L).commit();
        assertEquals("dark", PreferenceCache.getString("theme", "light"));
        assertEquals(3L, PreferenceCache.getLong("count"));
        assertTrue(PreferenceCache.getBoolean("unset", true));
        // Values change after the first reads, yet the asserts below expect the first answers, and
        // the unset key keeps true despite a new default.
        prefs().edit().putString("theme", "light").putLong("count", 4L).commit();
        assertEquals("dark", PreferenceCache.getString("theme", "light"));
        assertEquals(3L, PreferenceCache.getLong("count"));
        assertTrue(PreferenceCache.getBoolean("unset", false));
    }

    @Test
    public void putChangesTheCacheButNotThePreferences() throws Exception {
        reload();
        PreferenceCache.put("auto_save_edits", true);
        PreferenceCache.put("ongoing_thing_id", 42L);
        assertTrue(PreferenceCache.getBoolean("auto_save_edits"));
        assertEquals(42L, PreferenceCache.getLong("ongoing_thing_id"));
        // Both keys are absent from preferences, so put changes only memory.
        assertFalse(prefs().contains("auto_save_edits"));
        assertFalse(prefs().contains("ongoing_thing_id"));
    }

    @Test
    public void rootDirectoryIsInExternalStorage() {
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/EverythingDone",
                StoragePaths.Storage.rootDirectory);
    }
}
