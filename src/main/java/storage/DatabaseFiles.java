package storage;

import android.util.Log;

import app.core.AppApplication;

import com.blankj.utilcode.util.ResourceUtils;

import java.io.File;

/**
 * Files around the content database (AppDatabase). A pending database file (the shipped seed, or a
 * newer one put in its place) seeds Room's "content.db" through createFromFile; once Room has
 * created the database from it, the file is kept as the fallback copy.
 */
public final class DatabaseFiles {
    /** Asset that holds the shipped content database. */
    public static final String SEED_ASSET = "databases/content.db";

    private static final String TAG = "DatabaseFiles";

    private DatabaseFiles() {
    }

    private static File getDirectory() {
        File dir = new File(AppApplication.getContext().getFilesDir(), "database");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The pending database file. On a first start (neither it nor the fallback exists) the shipped
     * seed is copied out of the assets into it.
     */
    public static File getDatabaseFile() {
        File file = new File(getDirectory(), "content.db");
        if (!file.exists() && !getFallbackFile().exists()) {
            copySeed(file);
        }
        return file;
    }

    /** The copy of the last database file Room was created from. */
    public static File getFallbackFile() {
        return new File(getDirectory(), "content_fallback.db");
    }

    /** Room has created its database from the pending file: keep that file as the fallback. */
    public static void onDatabaseOpened() {
        File file = new File(getDirectory(), "content.db");
        File fallback = getFallbackFile();
        if (file.exists()) {
            if (fallback.exists()) {
                fallback.delete();
            }
            if (!file.renameTo(fallback)) {
                Log.w(TAG, "Could not keep " + file + " as " + fallback);
            }
        }
    }

    private static void copySeed(File target) {
        if (!ResourceUtils.copyFileFromAssets(SEED_ASSET, target.getPath())) {
            Log.e(TAG, "Could not copy the content database seed");
        }
    }
}
