/*
 * Mirrors ExoPlayer's download state in a map keyed by media URI. The constructor registers a
 * listener on ExoPlayer's own manager and then loads the stored downloads from its index. From
 * then on, change and removal callbacks keep the map current and notify every registered Listener.
 * download prepares an item with DownloadHelper and sends the resulting request to
 * ExoPlayerDownloadService. delete sends a remove request by the stored request's id. isDownloaded
 * and getDownload answer only from the map.
 */
package media;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.belteza.mediaplayer.util.ExoPlayerDownloadService;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The download tracker of the player: keeps the state of every offline video by its URI, and sends add and remove
 * requests to ExoPlayerDownloadService.
 */
public class DownloadManager {

    /** Told whenever a tracked download changes. */
    public interface Listener {
        void onDownloadsChanged();
    }

    private static final String TAG = "DownloadManager";

    private final Context context;
    /**
     * A CopyOnWriteArraySet lets a listener be added while a notification loop is iterating,
     * without a ConcurrentModificationException; a listener added twice is kept once.
     */
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    /**
     * The map holds one Download per URI; each later update for the same URI replaces the earlier
     * entry.
     */
    private final HashMap<Uri, Download> downloads = new HashMap<>();

    DownloadManager(Context context, com.google.android.exoplayer2.offline.DownloadManager downloadManager) {
        // Only the application context is kept, so the tracker never holds on to an activity.
        this.context = context.getApplicationContext();
        downloadManager.addListener(new com.google.android.exoplayer2.offline.DownloadManager.Listener() {
            @Override
            public void onDownloadChanged(com.google.android.exoplayer2.offline.DownloadManager manager,
                                          Download download, Exception finalException) {
                // Every state change for a URI, including progress, completion and failure,
                // replaces that URI's entry before listeners are told.
                downloads.put(download.request.uri, download);
                for (Listener listener : listeners) listener.onDownloadsChanged();
            }

            @Override
            public void onDownloadRemoved(com.google.android.exoplayer2.offline.DownloadManager manager, Download download) {
                // The entry leaves the map only when ExoPlayer reports the removal, not when
                // delete sends its request.
                downloads.remove(download.request.uri);
                for (Listener listener : listeners) listener.onDownloadsChanged();
            }
        });
        // try-with-resources closes the cursor even when a read fails; on an IOException the map
        // keeps the entries read so far, and only a warning is logged.
        try (DownloadCursor cursor = downloadManager.getDownloadIndex().getDownloads()) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                downloads.put(download.request.uri, download);
            }
        } catch (IOException e) {
            Log.w(TAG, "Failed to query downloads", e);
        }
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public boolean isDownloaded(MediaItem mediaItem) {
        Download download = downloads.get(mediaItem.playbackProperties.uri);
        // Only a failed download counts as not downloaded; queued, downloading, stopped, removing
        // or completed ones count as downloaded, so a download that is 10% done already returns
        // true.
        return download != null && download.state != Download.STATE_FAILED;
    }

    public Download getDownload(Uri uri) {
        return downloads.get(uri);
    }

    /** Prepares the item's tracks and sends the download request to the download service. */
    public void download(FragmentManager fragmentManager, MediaItem mediaItem, RenderersFactory renderersFactory) {
        // The helper uses DefaultHttpDataSource to inspect the media; prepare runs asynchronously
        // and reports back through the callback.
        DownloadHelper helper = DownloadHelper.forMediaItem(
                context, mediaItem, renderersFactory, new DefaultHttpDataSource.Factory());
        helper.prepare(new DownloadHelper.Callback() {
            @Override
            public void onPrepared(DownloadHelper downloadHelper) {
                CharSequence title = mediaItem.mediaMetadata.title;
                // The request's data holds the item's title as UTF-8 bytes, or the URI string when
                // the item has no title.
                DownloadRequest request = downloadHelper.getDownloadRequest(
                        Util.getUtf8Bytes(title != null ? title.toString() : mediaItem.playbackProperties.uri.toString()));
                // The helper is released in both callbacks once its result or error is handled.
                downloadHelper.release();
                // false asks for the service not to be started in the foreground.
                DownloadService.sendAddDownload(context, ExoPlayerDownloadService.class, request, false);
            }

            @Override
            public void onPrepareError(DownloadHelper downloadHelper, IOException e) {
                Log.e(TAG, "Failed to start download", e);
                downloadHelper.release();
            }
        });
    }

    /** Removes the stored copy and downloads the item again (a newer copy is on the server). */
    public void redownload(FragmentManager fragmentManager, MediaItem mediaItem, RenderersFactory renderersFactory) {
        // The remove request is sent at once, while download sends its add only after its
        // asynchronous preparation finishes.
        delete(fragmentManager, mediaItem, renderersFactory);
        download(fragmentManager, mediaItem, renderersFactory);
    }

    public void delete(FragmentManager fragmentManager, MediaItem mediaItem, RenderersFactory renderersFactory) {
        Download download = downloads.get(mediaItem.playbackProperties.uri);
        // Nothing is sent for an item that has no tracked download.
        if (download != null) {
            DownloadService.sendRemoveDownload(context, ExoPlayerDownloadService.class, download.request.id, false);
        }
    }
}
