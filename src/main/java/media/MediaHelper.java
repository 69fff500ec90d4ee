/*
 * Lazily builds process-wide ExoPlayer download objects and hands them out from static getters,
 * each holding the class lock, so concurrent first calls still create one instance of each. One
 * database provider backs both the download cache and the download manager, and one HTTP data
 * source factory feeds both downloads and playback reads. initialize() must run before the
 * download tracker or the ExoPlayer download manager is used, either directly or through the two
 * getters that call it. The data source factory, the notification helper and the renderers factory
 * do not depend on it.
 */
package media;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.concurrent.Executors;

/**
 * The player's media utilities: the download
 * cache, the data source factories, the renderers factory, the download tracker and the download
 * notification helper, all created once per process.
 */
public final class MediaHelper {

    /**
     * Channel id given to DownloadNotificationHelper, so the notifications it builds are posted to
     * this channel.
     */
    public static final String DOWNLOAD_NOTIFICATION_CHANNEL_ID = "download_channel";
    /**
     * Folder name under getFilesDir() that holds the SimpleCache of downloaded media.
     */
    private static final String DOWNLOAD_CONTENT_DIRECTORY = "downloads";

    private static DataSource.Factory dataSourceFactory;
    private static DataSource.Factory httpDataSourceFactory;
    private static DatabaseProvider databaseProvider;
    /**
     * A SimpleCache locks its folder, so only one instance may use it; this single instance is
     * shared by playback and downloads.
     */
    private static Cache downloadCache;
    private static com.google.android.exoplayer2.offline.DownloadManager exoDownloadManager;
    /**
     * The app's own DownloadManager from package media, built around exoDownloadManager in
     * initialize().
     */
    private static DownloadManager downloadTracker;
    private static DownloadNotificationHelper downloadNotificationHelper;

    private MediaHelper() {
    }

    /** Creates the download manager and its tracker once. */
    public static synchronized void initialize(Context context) {
        // Repeat calls return at once; the first call builds both managers while it holds the
        // class lock.
        if (exoDownloadManager != null) return;
        // Only the application context goes into the cached objects, so they never keep a caller's
        // Activity alive.
        Context appContext = context.getApplicationContext();
        // The manager shares the database provider and cache with playback, fetches over the
        // shared HTTP factory and runs downloads on a fixed pool of six threads.
        exoDownloadManager = new com.google.android.exoplayer2.offline.DownloadManager(
                appContext, getDatabaseProvider(appContext), getDownloadCache(appContext),
                getHttpDataSourceFactory(), Executors.newFixedThreadPool(6));
        downloadTracker = new DownloadManager(appContext, exoDownloadManager);
    }

    public static void ensureInitialized(Context context) {
        initialize(context);
    }

    /** The renderers factory for the player and for download track selection. */
    public static RenderersFactory buildRenderersFactory(Context context, boolean preferExtensionDecoders) {
        // Returns a new factory on every call. PREFER tries extension decoders before the platform
        // ones; ON uses them only after the platform decoders.
        return new DefaultRenderersFactory(context.getApplicationContext())
                .setExtensionRendererMode(preferExtensionDecoders
                        ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
    }

    /** Reads downloaded media from the cache and everything else from the network. */
    public static synchronized DataSource.Factory getDataSourceFactory(Context context) {
        if (dataSourceFactory == null) {
            Context appContext = context.getApplicationContext();
            // DefaultDataSourceFactory reads file, asset and content URIs itself and passes
            // http(s) requests to the shared HTTP factory.
            DataSource.Factory upstream = new DefaultDataSourceFactory(appContext, getHttpDataSourceFactory());
            // A null write sink makes this cache read-only: downloaded spans are read from disk,
            // and everything else streams from upstream without being stored.
            dataSourceFactory = new CacheDataSource.Factory()
                    .setCache(getDownloadCache(appContext))
                    .setUpstreamDataSourceFactory(upstream)
                    .setCacheWriteDataSinkFactory(null);
        }
        return dataSourceFactory;
    }

    /**
     * Calls initialize() first, so callers get a built tracker without setting it up themselves.
     */
    public static synchronized DownloadManager getDownloadManager(Context context) {
        initialize(context);
        return downloadTracker;
    }

    public static synchronized com.google.android.exoplayer2.offline.DownloadManager getExoDownloadManager(Context context) {
        initialize(context);
        return exoDownloadManager;
    }

    public static synchronized DownloadNotificationHelper getDownloadNotificationHelper(Context context) {
        if (downloadNotificationHelper == null) {
            downloadNotificationHelper =
                    new DownloadNotificationHelper(context.getApplicationContext(), DOWNLOAD_NOTIFICATION_CHANNEL_ID);
        }
        return downloadNotificationHelper;
    }


    private static synchronized DataSource.Factory getHttpDataSourceFactory() {
        if (httpDataSourceFactory == null) {
            httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        }
        return httpDataSourceFactory;
    }

    private static synchronized DatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(context);
        }
        return databaseProvider;
    }

    private static synchronized Cache getDownloadCache(Context context) {
        if (downloadCache == null) {
            File downloadContentDirectory = new File(context.getFilesDir(), DOWNLOAD_CONTENT_DIRECTORY);
            // NoOpCacheEvictor never removes content, so downloads stay until they are deleted;
            // the cache index is kept in the shared database provider.
            downloadCache = new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor(), getDatabaseProvider(context));
        }
        return downloadCache;
    }
}
