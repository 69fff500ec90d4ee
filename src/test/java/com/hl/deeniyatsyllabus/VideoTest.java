package com.hl.deeniyatsyllabus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.belteza.mediaplayer.model.Video;
import com.belteza.mediaplayer.ui.VideoPlayerActivity;
import com.belteza.mediaplayer.util.ExoPlayerDownloadService;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.material.tabs.TabLayout;
import com.hl.deeniyatsyllabus.models.VideoDetail;
import com.hl.deeniyatsyllabus.ui.activities.SyllabusVideoContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import app.media2.VideoLauncher;
import media.MediaHelper;
import server.BackendServer;

/** Issue 7: the video content screen, the player, offline downloads. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends AppHost {

    private static final String VIDEO_URL = "http://127.0.0.1:8089/videos/v1/master.m3u8";

    private BackendServer server;
    private ActivityController<?> controller;

    @Before
    public void setUp() throws Exception {
        // The player's singletons belong to the application of the test that made them: start fresh.
        for (String field : new String[]{"dataSourceFactory", "databaseProvider", "downloadCache",
                "exoDownloadManager", "downloadTracker", "downloadNotificationHelper"})
            ReflectionHelpers.setStaticField(MediaHelper.class, field, null);
        ReflectionHelpers.setStaticField(ExoPlayerDownloadService.class, "listenerAdded", false);
        ((HashMap<?, ?>) ReflectionHelpers.getStaticField(DownloadService.class, "downloadManagerHelpers")).clear();
        server = new BackendServer();
        server.start(8089);
    }

    @After
    public void tearDown() {
        if (controller != null)
            controller.pause().stop().destroy();
        server.stop();
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Starts VideoPlayerActivity the way the rows do: through VideoLauncher. */
    private VideoPlayerActivity launchPlayer() {
        Video video = new Video();
        video.setVideoTitle("Lecture 1");
        video.setVideoLink(VIDEO_URL);
        ArrayList<Video> videos = new ArrayList<>();
        videos.add(video);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoLauncher.from(host).setVideos(videos).setIndex(0)
                .setTitle(RuntimeEnvironment.getApplication().getFilesDir().getPath()).launch();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("VideoLauncher starts an activity", started);
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup();
        controller = player;
        return player.get();
    }

    @Test
    public void contentScreenListsVideosFromServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SyllabusVideoContentActivity.class)
                .putExtra("BOOK_CODE", "NURSERY_AR_1");
        ActivityController<SyllabusVideoContentActivity> content =
                Robolectric.buildActivity(SyllabusVideoContentActivity.class, intent).setup();
        controller = content;
        SyllabusVideoContentActivity activity = content.get();

        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        waitFor("the pager is built once the video list has loaded", () -> pager.getAdapter() != null);

        HashMap<String, VideoDetail> videos = ReflectionHelpers.getField(activity, "videoDetails");
        assertEquals(2, videos.size());
        assertEquals("http://127.0.0.1:8089/videos/v1/master.m3u8", videos.get("v1").getUrl());
        assertTrue(videos.get("v1").isActive());

        assertEquals(3, pager.getAdapter().getItemCount());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void launcherStartsPlayerThatPreparesTheUrl() throws Exception {
        VideoPlayerActivity activity = launchPlayer();

        SimpleExoPlayer player = ReflectionHelpers.getField(activity, "player");
        assertNotNull("the base activity created the player", player);
        assertEquals(Uri.parse(VIDEO_URL), player.getCurrentMediaItem().playbackProperties.uri);
        assertTrue("prepare() was called", player.getPlaybackState() != Player.STATE_IDLE);
    }

    @Test
    public void downloadRequestReachesTheTracker() throws Exception {
        VideoPlayerActivity activity = launchPlayer();
        View downloadButton = activity.findViewById(R.id.download_button);
        assertEquals(View.VISIBLE, downloadButton.getVisibility());

        downloadButton.performClick();
        Intent[] serviceIntent = new Intent[1];
        waitFor("the download request is sent to the download service", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (next != null && ExoPlayerDownloadService.class.getName().equals(next.getComponent().getClassName()))
                serviceIntent[0] = next;
            return serviceIntent[0] != null;
        });

        Robolectric.buildService(ExoPlayerDownloadService.class, serviceIntent[0]).create().startCommand(0, 1);
        waitFor("the tracker knows the download",
                () -> MediaHelper.getDownloadManager(activity).getDownload(Uri.parse(VIDEO_URL)) != null);
    }
}
