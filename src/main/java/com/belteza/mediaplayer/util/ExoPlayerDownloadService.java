/*
 * Runs the background download service. It supplies MediaHelper's download manager, a platform job
 * scheduler on API 21 and above, and a progress notification for the foreground state. On the
 * first manager request it attaches DownloadChangeListener, which posts one notification for each
 * completed or failed download.
 */
package com.belteza.mediaplayer.util;

import media.MediaHelper;
import res.Drawables;

import android.app.Notification;
import android.content.Context;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.ui.R;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;

import java.util.List;

import com.google.android.exoplayer2.util.NotificationUtil;
import com.google.android.exoplayer2.util.Util;

public class ExoPlayerDownloadService extends DownloadService {
    /**
     * Static, so a new service instance in the same process does not register a second listener.
     */
    private static boolean listenerAdded;

    public ExoPlayerDownloadService(){
        // Foreground notification id 1, the default update interval, the channel id from
        // MediaHelper and no channel description (0); the listener's ids start at 2, above id 1.
        super(1,
                DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
                MediaHelper.DOWNLOAD_NOTIFICATION_CHANNEL_ID,
                R.string.exo_download_notification_channel_name,
                0);
    }
    @Override
    protected PlatformScheduler getScheduler() {
        // Returns no scheduler when Util.SDK_INT is below 21. Job id 1 must not be used by any other
        // JobScheduler job in the app.
        return Util.SDK_INT >= 21 ? new PlatformScheduler(this, /* jobId= */ 1) : null;
    }

    @Override
    protected DownloadManager getDownloadManager() {
        MediaHelper.ensureInitialized(this);
        DownloadManager downloadManager=MediaHelper.getExoDownloadManager(this);
        MediaHelper.ensureInitialized(this);
        final DownloadNotificationHelper notificationHelper=MediaHelper.getDownloadNotificationHelper(this);
        // Only the first call adds the listener. The third argument seeds notificationId, so ids
        // start at 2.
        if (!listenerAdded) downloadManager.addListener(
                new DownloadChangeListener(this,notificationHelper,2));
        listenerAdded = true;
        return downloadManager;
    }

    @Override
    protected Notification getForegroundNotification(List<Download> downloads) {
        MediaHelper.ensureInitialized(this);
        // Passes no content intent and no message; the progress shown comes from the downloads
        // list passed in.
        return MediaHelper.getDownloadNotificationHelper(this).buildProgressNotification(
                this, Drawables.ic_notification_download, null, null, downloads);
    }

    private static final class DownloadChangeListener implements DownloadManager.Listener {

        private final Context appContext;
        private  int notificationId;
        private final DownloadNotificationHelper notificationHelper;

        public DownloadChangeListener(Context context,DownloadNotificationHelper notificationHelper,int firstNotificationId) {
            // Keeps the application context because the listener stays on the manager after this
            // service instance may be destroyed.
            this.appContext = context.getApplicationContext();
            this.notificationHelper = notificationHelper;
            this.notificationId = firstNotificationId;
        }

        @Override
        public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
            Notification notification;
            // Only completed and failed states post a notification; every other state returns without one.
            if (download.state==Download.STATE_COMPLETED) {

               // The notification text is the request's custom data decoded as UTF-8.
               notification = notificationHelper.buildDownloadCompletedNotification(appContext,Drawables.ic_notification_status,null,Util.fromUtf8Bytes(download.request.data));
            } else if (download.state==Download.STATE_FAILED)
            {
               notification = notificationHelper.buildDownloadFailedNotification(appContext,Drawables.ic_notification_status,null,Util.fromUtf8Bytes(download.request.data));
            } else return;

            // The post-increment gives each notification its own id, for example 2 for the first
            // and 3 for the next, so later ones do not replace earlier ones.
            NotificationUtil.setNotification(appContext,notificationId++,notification);


        }
    }
}
