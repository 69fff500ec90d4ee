package com.belteza.mediaplayer.util;

import media.MediaHelper;
import res.Drawables;

import android.app.Notification;
import android.content.Context;

import com.google.android.exoplayer2.offline.d_2;
import com.google.android.exoplayer2.offline.f_2;
import com.google.android.exoplayer2.offline.h_2;
import com.google.android.exoplayer2.q0_2;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.ui.g_2;

import java.util.List;

import n3.C_2;
import n3.W_2;

/**
 * The download service for the player view. It also posts its own status notifications through
 * DownloadChangeListener.
 */
public class ExoPlayerDownloadService extends h_2 {

    public ExoPlayerDownloadService(){
        super(1,
                1000L,
                "download_channel",
                q0_2.b,
                0);
    }
    @Override
    protected PlatformScheduler p() {
        // Returns no scheduler when W_2.a is below 21. Job id 1 must not be used by any other
        // JobScheduler job in the app.
        return W_2.a >= 21 ? new PlatformScheduler(this, /* jobId= */ 1) : null;
    }

    @Override
    protected f_2 l() {
        MediaHelper.ensureInitialized(this);
        f_2 downloadManager=MediaHelper.getDownloadManager(this);
        MediaHelper.ensureInitialized(this);
        final g_2 notificationHelper=MediaHelper.getDownloadNotificationHelper(this);
        // Each call to l() adds another listener. The third argument seeds notificationId, so ids
        // start at 2.
        downloadManager.d(
                new DownloadChangeListener(this,notificationHelper,2));
        return downloadManager;
    }

    @Override
    protected Notification m(List<d_2> downloads) {
        MediaHelper.ensureInitialized(this);
        return MediaHelper.getDownloadNotificationHelper(this).e(
                this, Drawables.ic_notification_download, null, null, downloads);
    }

    private static final class DownloadChangeListener implements f_2.d_2 {

        private final Context appContext;
        private  int notificationId;
        private final g_2 notificationHelper;

        public DownloadChangeListener(Context context,g_2 notificationHelper,int initialDelayMillis) {
            // The application context is kept rather than the service instance.
            this.appContext = context.getApplicationContext();
            this.notificationHelper = notificationHelper;
            this.notificationId = initialDelayMillis;
        }

        @Override
        public void b(f_2 downloadManager, d_2 download, Exception finalException) {
            Notification notification;
            // Only states 3 and 4 post a notification; every other state returns without one.
            if (download.b==3) {

               notification = notificationHelper.a(appContext,Drawables.ic_notification_status,null,W_2.F(download.a.h));
            } else if (download.b==4)
            {
               notification = notificationHelper.b(appContext,Drawables.ic_notification_status,null,W_2.F(download.a.h));
            } else return;

            // The post-increment gives each notification a new id, so earlier ones are not
            // replaced. After Integer.MAX_VALUE the id wraps to negative.
            C_2.b(appContext,notificationId++,notification);


        }
    }
}
