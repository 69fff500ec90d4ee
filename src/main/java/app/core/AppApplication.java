/*
 * Application subclass whose onCreate stores the application context in a static field, which many
 * of the static helpers here read through getContext, so they work only after onCreate has run.
 * The helpers cover hex decoding, recursive file renaming, zip extraction that refuses entries
 * resolving outside the target directory, and activity launches with custom animations that fall
 * back to plain launches. They also cover text-to-bitmap rendering with optional trimming of
 * transparent edges, and epoch-millisecond conversions in the system zone. A single Gson and a
 * fixed thread pool are each created on first request and shared afterwards. The Gson drops
 * CsvColumn fields and takes its date formats and output options from resources, and
 * saveToPreferences stores objects through it as JSON strings.
 */
package app.core;

import app.res.BoolRes;
import app.res.IntegerRes;
import app.res.ResourceKeys;
import app.res.StyleRes;

import app.adapter.LocalDateAdapter;
import app.adapter.LocalDateTimeAdapter;
import app.adapter.LocalTimeAdapter;
import app.adapter.ZonedDateTimeAdapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

public class AppApplication extends Application {

    /**
     * Created by the first getExecutor call with twice the available processor count as threads,
     * so an eight-core device gets a pool of 16.
     */
    private static ExecutorService executor;
    /**
     * Assigned in onCreate; getContext returns null before that, and helpers that dereference it
     * fail.
     */
    private static Context appContext;

    /**
     * Built once by getGson and then reused, so the resource-driven settings are read only on the
     * first call.
     */
    private static Gson gson;
    /**
     * Makes Gson skip every field annotated with CsvColumn, both when writing and reading JSON; no
     * class is skipped as a whole.
     */
    private static ExclusionStrategy gsonExclusionStrategy = new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            return field.getAnnotation(CsvColumn.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> theClass) {
            return false;
        }
    };

    /**
     * Decodes two hex characters per byte, high digit first. An odd length or any non-hex
     * character throws IllegalArgumentException. For "1aFF", the pairs 1a and FF give 1*16+10=26
     * and 15*16+15=255, which the byte cast stores as -1.
     */
    public static byte[] hexToBytes(String s) {
        int len = s.length();
        if (len % 2 != 0) {
            throw new IllegalArgumentException("hexBinary needs to be even-length: " + s);
        }
        byte[] out = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            int h = hexDigitValue(s.charAt(i));
            int l = hexDigitValue(s.charAt(i + 1));
            if (h == -1 || l == -1) {
                throw new IllegalArgumentException("contains illegal character for hexBinary: " + s);
            }
            out[i / 2] = (byte) (h * 16 + l);
        }
        return out;
    }

    /**
     * Prints to standard output, not the Android log; a start time 1500 ms in the past prints "1.5
     * sec".
     */
    public static void printElapsed(String comment, long startTime) {
        long elapsedms = System.currentTimeMillis() - startTime;
        float elapsedSeconds = elapsedms / 1000.0F;
        System.out.println(comment + ": " + elapsedSeconds + " sec");
    }

    /**
     * Walks subdirectories depth first and counts only the renames that succeeded; a null, missing
     * or non-directory argument returns 0.
     */
    public static int renameFilesRecursively(File dir, String oldExt, String newExt) {
        int numberOfFilesRenamed = 0;
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return 0;
        for (var f : dir.listFiles()) {
            if (f.isFile() && f.getName().endsWith("." + oldExt)) {
                // Only oldExt's characters are cut and the dot is kept, so photo.jpeg with oldExt
                // jpeg and newExt jpg becomes photo.jpg in the same directory.
                var name = f.getName();
                // Only the extension is swapped, the base name stays untouched
                var newFile = new File(dir, name.substring(0, name.length() - oldExt.length()) + newExt);
                if (f.renameTo(newFile)) {
                    Log.d("AppApplication", f.getName() + " Renamed to " + newFile.getName());
                    numberOfFilesRenamed++;
                }
            } else if (f.isDirectory()) {
                numberOfFilesRenamed += renameFilesRecursively(f, oldExt, newExt);
            }
        }
        return numberOfFilesRenamed;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /***
     * Start activity with fade animations
     */
    public static void startActivity(Activity currentActivity, Class<?> clazz, boolean finishCurrent) {
        // Builds an explicit intent for clazz and hands it to startActivityWithFade.
        var intent = new Intent(currentActivity, clazz);
        startActivityWithFade(currentActivity, intent, finishCurrent);
    }

    /**
     * If launching with the animation bundle throws, the same intent is retried without options.
     * The current activity is finished only when a launch attempt returns without throwing.
     */
    public static void startActivityWithAnimation(Activity currentActivity, Intent intent, int animStart, int animEnd, boolean finishCurrent) {
        var options = ActivityOptions.makeCustomAnimation(currentActivity, animStart, animEnd);
        var bundle = options.toBundle();

        try {
            currentActivity.startActivity(intent, bundle);
        } catch (Exception ex) {
            currentActivity.startActivity(intent);
        }
        if (finishCurrent) {
            currentActivity.finish();
        }
    }

    /***
     * Start activity with fade animations
     */
    public static void startActivityWithFade(Activity currentActivity, Intent intent, boolean finishCurrent) {
        startActivityWithAnimation(currentActivity, intent, android.R.anim.fade_in, android.R.anim.fade_out, finishCurrent);
    }

    /**
     * Uses the same fade pair as startActivityWithFade, but the result comes back to
     * currentActivity under requestCode, and the caller is not finished.
     */
    public static void startActivityForResultWithFade(Activity currentActivity, Intent intent, int requestCode) {
        startActivityForResultWithAnimation(currentActivity, intent, android.R.anim.fade_in, android.R.anim.fade_out, requestCode);
    }

    /**
     * Falls back to a plain startActivityForResult when the call with the options bundle throws.
     */
    public static void startActivityForResultWithAnimation(Activity currentActivity, Intent intent, int animStart, int animEnd, int requestCode) {
        var options = ActivityOptions.makeCustomAnimation(currentActivity, animStart, animEnd);
        var bundle = options.toBundle();

        try {
            currentActivity.startActivityForResult(intent, requestCode, bundle);
        } catch (Exception ex) {
            currentActivity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Trim bitmap to the minimum, remove all the transparent pixels.
     */
    public static Bitmap trimBitmap(Bitmap bmp) {
        // Four scans find the first non-transparent column from the left and from the right, and
        // the first non-transparent row from the top and from the bottom. The bitmap is then
        // cropped to that inclusive box.
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();
        int smallX = 0;
        int largeX = 0;
        int smallY = 0;
        int largeY = 0;
        int i, j;

        // Whole pixel values are compared with Color.TRANSPARENT, which is 0, so a pixel with zero
        // alpha but nonzero colour bits still counts as visible.
        loop:
        for (i = 0; i < imgWidth; i++) {
            for (j = 0; j < imgHeight; j++) {
                if (bmp.getPixel(i, j) != Color.TRANSPARENT) {
                    smallX = i;
                    break loop;
                }
            }

        }

        loop:
        for (i = imgWidth - 1; i >= 0; i--) {
            for (j = 0; j < imgHeight; j++) {
                if (bmp.getPixel(i, j) != Color.TRANSPARENT) {
                    largeX = i;
                    break loop;
                }
            }
        }
        loop:
        for (i = 0; i < imgHeight; i++) {
            for (j = 0; j < imgWidth; j++) {
                if (bmp.getPixel(j, i) != Color.TRANSPARENT) {
                    smallY = i;
                    break loop;
                }
            }
        }
        loop:
        for (i = imgHeight - 1; i >= 0; i--) {
            for (j = 0; j < imgWidth; j++) {
                if (bmp.getPixel(j, i) != Color.TRANSPARENT) {
                    largeY = i;
                    break loop;
                }
            }
        }

        // The +1 makes the bounds inclusive: opaque columns 3 to 7 give a width of 7-3+1=5. With
        // no opaque pixel at all, every bound stays 0 and a 1x1 crop of the top-left pixel is
        // returned.
        return Bitmap.createBitmap(bmp, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1);
    }

    /**
     * Extracts every entry under extractTo. Directory entries become directories through makeDirs,
     * and file entries are written to the path checked by resolveEntry.
     */
    public static void unzip(File zipFile, File extractTo) throws IOException {

        Log.d("UNZIP", "Starting to unzip");
        var fin = new FileInputStream(zipFile);

        var zin = new ZipInputStream(fin);
        ZipEntry ze = null;
        // getNextEntry positions zin at that entry's data, so the inner read loop gets -1 at the
        // end of the entry rather than at the end of the archive.
        while ((ze = zin.getNextEntry()) != null) {
            var fileName = ze.getName();
            Log.d("UNZIP", "Unzipping " + fileName);
            var target = resolveEntry(extractTo, fileName);
            if (ze.isDirectory()) {
                makeDirs(target.getPath());
            } else {
                var fout = new FileOutputStream(target);
                // Each chunk read is copied through baos to fout, then baos is reset, so at most
                // one 1024-byte chunk is held at a time.
                var baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = zin.read(buffer)) != -1) {
                    baos.write(buffer, 0, count);
                    var bytes = baos.toByteArray();
                    fout.write(bytes);
                    baos.reset();
                }
                fout.close();
                zin.closeEntry();
            }

        }
        zin.close();
        Log.d("UNZIP", "Finished unzip");

    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. An entry
     * "../x" under /data/out resolves to /data/x, fails both checks and throws IOException.
     */
    private static File resolveEntry(File baseDir, String entryName) throws IOException {
        var target = new File(baseDir, entryName);
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // Requiring basePath plus a separator stops a sibling such as /data/out2 from passing as a
        // prefix match of /data/out.
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry is outside of the target directory: " + entryName);
        }
        return target;
    }

    /**
     * Copies until read returns 0 or -1, then flushes and closes both streams, so callers must not
     * use either stream afterwards.
     */
    public static void copyStream(InputStream in, OutputStream out)
            throws IOException {
        byte[] buffer = new byte[1024];
        int count = 0;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
        out.flush();
        out.close();
        in.close();
    }

    /**
     * Convert date time to milliseconds
     */
    public static long toEpochMillis(ZonedDateTime ld) {
        return ld.toInstant().toEpochMilli();
    }

    /**
     * Serializes through the shared Gson, so CsvColumn fields are left out. commit writes
     * synchronously on the calling thread.
     */
    public static void saveToPreferences(String key, Object ob) {
        var json = getGson().toJson(ob);
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString(key, json).commit();
    }

    /**
     * Fields are looked up by the names "mRecyclerView" and "mTouchSlop". If either is missing, the stack trace is
     * printed and the pager is left unchanged. A slop of 8 with PAGER_SENSITIVITY 4 becomes 32.
     */
    public static void adjustPagerSensitivity(ViewPager2 pager) {
        Field recyclerViewField = null;
        try {

            recyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
            recyclerViewField.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) recyclerViewField.get(pager);
            Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);
            int touchSlop = (int) touchSlopField.get(recyclerView);
            // The multiplier comes from the PAGER_SENSITIVITY integer resource. A larger touch
            // slop means a longer drag is needed before the pager starts to scroll.
            touchSlopField.set(recyclerView, touchSlop * getContext().getResources().getInteger(IntegerRes.PAGER_SENSITIVITY));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a non-cancelable builder that has not been shown, so the caller must call show. The
     * neutral button opens network settings for a result.
     */
    public static MaterialAlertDialogBuilder networkErrorDialog(Activity activity) {
        return new MaterialAlertDialogBuilder(activity, StyleRes.ALERT_DIALOG_THEME).setTitle("Network Error!")
                .setMessage("Please check your network connection and try again")
                .setNeutralButton("Network Settings", (d, i) -> {
                    // Android 10 (Q) and later open the internet connectivity panel, and earlier
                    // versions open the wireless settings screen. Both pass the id registered
                    // under RC_WIRELESS_SETTINGS, so the same request code returns each time.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        activity.startActivityForResult(new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY),
                                StringIdRegistry.getOrAssignId("RC_WIRELESS_SETTINGS"));
                    else
                        activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS),
                                StringIdRegistry.getOrAssignId("RC_WIRELESS_SETTINGS"));
                })
                .setCancelable(false);

    }

    /**
     * Create folder recursively
     */
    private static void makeDirs(String path) {
        // mkdirs also creates missing parent directories, and its result is ignored.
        var file = new File(path);
        Log.d("AppApplication", "creating dir " + path);

        if (path.length() >= 0 && !file.isDirectory()) {
            file.mkdirs();
        }
    }

    /**
     * This can be used to create secure pages
     */
    public static void setSecure(Activity activity) {
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Renders text into a new bitmap, searching for the largest text size that fits.
     *
     * @param width        Width of the final output bitmap image
     * @param height       Height of the bitmap in pixels, or 0 to use the height of the rendered text
     * @param maxLines     Maximum number of lines, or 0 if unlimited
     * @param includePad   Passed to the layout as includepad
     * @param trimBitmap   Whether transparent borders are cut off the result
     * @param firstMaxSize Largest text size that is tried
     * @param color        Color value for text
     * @param align        Text alignment (left, right, center)
     * @param tf           Typeface of the text
     * @param text         The text to draw
     */
    public static Bitmap renderText(int width, int height, int maxLines, boolean includePad, boolean trimBitmap, float firstMaxSize, int color, Layout.Alignment align,
                                    Typeface tf, CharSequence text) {
        var tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        tp.setColor(color);
        tp.setTypeface(tf);
        float proposedSize = firstMaxSize;
        float minSize = 1f;
        // Binary search for the largest size that stays within maxLines
        while (minSize <= firstMaxSize) {
            // The search narrows in half-point steps. With firstMaxSize 40 and maxLines 2, trying
            // 20.5 and getting 3 lines lowers the top to 20. A fit instead raises the floor to 21
            // and records 20.5 as the best size. firstMaxSize is overwritten as the upper bound.
            float tryThisSize = (minSize + firstMaxSize) / 2f;
            tp.setTextSize(tryThisSize);
            var result = new StaticLayout(text, tp, width, align, 1, 0, includePad);
            // With maxLines 0 every size counts as fitting, so the search climbs toward the
            // original firstMaxSize.
            if (maxLines != 0 && result.getLineCount() > maxLines) {
                firstMaxSize = tryThisSize - 0.5f;
                continue;
            }
            minSize = tryThisSize + 0.5f;
            proposedSize = tryThisSize;
        }
        tp.setTextSize(proposedSize);
        var result = new StaticLayout(text, tp, width, align, 1, 0, includePad);
        // A height of 0 makes the bitmap exactly as tall as the laid-out text. Otherwise the text
        // is centred vertically, and text taller than height gets a negative offset and is clipped
        // at both edges.
        int finalHeight = (height == 0) ? result.getHeight() : height;
        var canvasBitmap = Bitmap.createBitmap(width, finalHeight, Bitmap.Config.ARGB_8888);
        var canvas = new Canvas(canvasBitmap);
        // Yow wanna see how long the text is?  Check result.getHeight()
        float finalXOffset = (canvasBitmap.getWidth() - width) / 2f;
        // finalXOffset is always 0 because the bitmap is created with exactly width, so only the
        // vertical offset moves the text.
        float finalYOffset = (canvasBitmap.getHeight() - result.getHeight()) / 2f;
        canvas.save();
        canvas.translate(finalXOffset, finalYOffset); // Position the text
        result.draw(canvas);
        canvas.restore();

        // Trimming removes transparent margins, so the returned bitmap can be smaller than width
        // by finalHeight.
        if (trimBitmap)
            return trimBitmap(canvasBitmap);
        else
            return canvasBitmap;
    }

    /**
     * Each slash, colon and space becomes an underscore, so "a b/c:d" becomes "a_b_c_d"; other
     * characters pass through.
     */
    public static String sanitizeFileName(String assetName) {
        assetName = assetName.replace("/", "_");
        assetName = assetName.replace(":", "_");
        assetName = assetName.replace(" ", "_");
        return assetName;
    }

    /**
     * Reads the asset with a single read into a buffer sized by available(), then decodes it as
     * UTF-8. Any exception, such as a missing asset or invalid JSON, is printed and yields null.
     */
    public static JSONObject loadJsonAsset(String filename) {
        try {

            InputStream is = getContext().getAssets().open(filename);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String json = new String(buffer, "UTF-8");


            return new JSONObject(json);

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return appContext;
    }

    public static float getDensity() {
        return getContext().getResources().getDisplayMetrics().density;
    }

    public static ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);
        }
        return executor;
    }

    /**
     * Advances to the first entry before returning, so the caller reads that entry's data
     * directly. An archive with no entries gives null, and the stream is not closed here.
     */
    public static ZipInputStream openZipStream(InputStream is) throws IOException {
        ZipInputStream zipIns = new ZipInputStream(is);
        ZipEntry entry = zipIns.getNextEntry();
        return (entry != null) ? zipIns : null;
    }

    /**
     * Appends the suffix to the package name, so a package com.example gives
     * com.example.HLFileProvider.
     */
    public static String getFileProviderAuthority() {
        return getContext().getPackageName() + ".HLFileProvider";
    }

    /**
     * On first use, reads the date format and the null-serialization and pretty-printing switches
     * from resources, then registers the java.time adapters. Later calls return the same instance.
     */
    public static Gson getGson() {
        if (gson == null) {
            var builder = new GsonBuilder().setExclusionStrategies(gsonExclusionStrategy);
            String gsonDateStyle = getContext().getString(ResourceKeys.GSON_DATE_FORMAT);
            // An empty GSON_DATE_FORMAT leaves Gson's default format for java.util.Date values.
            if (!TextUtils.isEmpty(gsonDateStyle)) {
                builder = builder.setDateFormat(gsonDateStyle);
            }

            if (getContext().getResources().getBoolean(BoolRes.SERIALIZE_NULLS))
                builder.serializeNulls();

            if (getContext().getResources().getBoolean(BoolRes.PRETTY_PRINT))
                builder.setPrettyPrinting();

            String dateFormat = getContext().getString(ResourceKeys.DATE_PATTERN);
            String timeFormat = getContext().getString(ResourceKeys.TIME_PATTERN);

            // LocalDate, LocalDateTime and ZonedDateTime adapters all receive DATE_PATTERN; only
            // LocalTime uses TIME_PATTERN.
            builder.registerTypeAdapter(LocalDate.class, new LocalDateAdapter(dateFormat));
            builder.registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter(dateFormat));
            builder.registerTypeAdapter(ZonedDateTime.class, new ZonedDateTimeAdapter(dateFormat));
            builder.registerTypeAdapter(LocalTime.class, new LocalTimeAdapter(timeFormat));

            gson = builder.create();
        }
        return gson;
    }

    public static File getFilesDirectory() {
        return getContext().getFilesDir();
    }

    /**
     * Rounds by adding 0.5 before truncating, so 10 dp at density 2.75 gives 27.5+0.5, which
     * truncates to 28 px. Zero and negative values skip scaling and are only truncated, so -3.7
     * gives -3.
     */
    public static int dpToPx(float dp) {
        if (dp <= 0)
            return (int) dp;

        return (int) (dp * getDensity() + 0.5f);
    }

    /**
     * Uses the stored pref_download_folder path if there is one. Otherwise it uses the
     * app-specific Downloads directory on Android 10 and later, or the public Downloads directory
     * before that.
     */
    public static File getDownloadFolder() {

        var prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = prefs.getString("pref_download_folder",
                    getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());

        } else {
            path = prefs.getString("pref_download_folder",
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());

        }
        File downloadFolder = null;
        // DOWNLOAD_FOLDER_NAME is appended unless the path already ends with that text, so a saved
        // path that already includes it is not nested twice. The folder is created if it is
        // missing.
        if (path.endsWith(getContext().getString(ResourceKeys.DOWNLOAD_FOLDER_NAME)))
            downloadFolder = new File(path);
        else
            downloadFolder = new File(path, getContext().getString(ResourceKeys.DOWNLOAD_FOLDER_NAME));

        if (!downloadFolder.exists())
            downloadFolder.mkdirs();

        return downloadFolder;
    }

    /**
     * Looks up the platform dimension named status_bar_height; if the system defines none, 0 is
     * returned.
     */
    public static int getStatusBarHeight() {
        int result = 0;
        int resourceId = appContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = appContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Digits map to 0 to 9, and both letter cases map to 10 to 15 by subtracting an ASCII offset:
     * 'A' is 0x41 and 0x41-0x37=10, while 'a' is 0x61 and 0x61-0x57=10. Any other character gives
     * -1, which hexToBytes rejects.
     */
    private static int hexDigitValue(char ch) {
        if ('0' <= ch && ch <= '9') {
            return ch - '0';
        } else if ('A' <= ch && ch <= 'F') {
            return ch - 0x37;
        } else if ('a' <= ch && ch <= 'f') {
            return ch - 0x57;
        }
        return -1;
    }

    public static void hideStatusBar(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Opens the asset and closes it at once. A missing asset makes open throw; that exception is
     * printed and false is returned.
     */
    public static boolean assetExists(String path) {
        var assetManager = appContext.getAssets();
        try {
            InputStream ims = assetManager.open(path);
            if (ims != null) {

                try {
                    ims.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return true;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static boolean getBooleanPreference(String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(key, defValue);
    }

    /**
     * Uses midnight at the start of the date in the device's current zone, so the same date gives
     * different millis in different zones.
     */
    public static long toEpochMillisFromDate(LocalDate date) {
        return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * Inverse of toEpochMillisFromDate in the same system zone; any time of day in ms is dropped.
     */
    public static LocalDate fromEpochMillisToDate(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    public static ZonedDateTime fromEpochMillis(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault());
    }

    @Override
    public void onCreate() {
        // Application.onCreate runs before any activity, so assigning appContext here makes the
        // static helpers usable from activities.
        super.onCreate();
        appContext = getApplicationContext();
        // Lets compat views load vector drawables from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
