/*
 * Holds the app's storage root, an EverythingDone folder under external storage, computed once
 * when the class loads.
 */
package com.ralvira.everythingdone;

import android.os.Environment;

public final class StoragePaths {
    public static final class Storage {
        public static final String rootDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/EverythingDone";
    }
}
