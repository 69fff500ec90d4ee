/*
 * Robolectric tests of the video content screen, the video player and offline downloads, run
 * against a local BackendServer on port 8089. setUp clears the media library's static singletons
 * and starts the server, and tearDown stops it after destroying whichever activity the test stored
 * in controller. Tests build activities from recorded intents because Robolectric only records
 * startActivity and startService calls. launchPlayer and downloadThroughService are shared steps:
 * the first opens VideoPlayerActivity through VideoLauncher, and the second drives a download from
 * the player's button into ExoPlayerDownloadService. waitFor polls asynchronous results while
 * pumping the main looper.
 */
package com.hl.deeniyatsyllabus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.hl.deeniyatsyllabus.ui.activities.TopicIndexActivity;
import com.liulishuo.okdownload.StatusUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.AppApplication;
import app.media2.VideoLauncher;
import app.support.NetworkUtils;
import app.viewmodel.TopicRepository;
import entity.Content;
import media.MediaHelper;
import res.Ids;
import viewer.PdfViewerData;
import server.BackendServer;

/** Issue 7: the video content screen, the player, offline downloads. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest extends AppHost {

    /**
     * The stream that launchPlayer always puts first, and the key under which downloads and the
     * recorded Last-Modified time are looked up.
     */
    private static final String VIDEO_URL = "http://127.0.0.1:8089/videos/v1/master.m3u8";

    /**
     * The retry test replaces this instance mid-test; tearDown stops whichever one is current.
     */
    private BackendServer server;
    /**
     * Each test stores the activity it builds here so that tearDown pauses, stops and destroys it;
     * a test that destroys it itself sets it back to null.
     */
    private ActivityController<?> controller;

    @Before
    public void setUp() throws Exception {
        // The player's singletons belong to the application of the test that made them: start fresh.
        for (String field : new String[]{"dataSourceFactory", "databaseProvider", "downloadCache",
                "exoDownloadManager", "downloadTracker", "downloadNotificationHelper"})
            ReflectionHelpers.setStaticField(MediaHelper.class, field, null);
        // Reset together with the MediaHelper fields so that the service does not carry this flag
        // over from an earlier test's application.
        ReflectionHelpers.setStaticField(ExoPlayerDownloadService.class, "listenerAdded", false);
        ((HashMap<?, ?>) ReflectionHelpers.getStaticField(DownloadService.class, "downloadManagerHelpers")).clear();
        // Port 8089 matches the host:port of VIDEO_URL and of every URL the tests build by hand.
        server = new BackendServer();
        server.start(8089);
    }

    @After
    public void tearDown() {
        // Null when the test failed before building an activity, or when it already destroyed its
        // own activity.
        if (controller != null)
            controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Polls up to 150 times with 100 ms sleeps, about 15 s, and checks the condition before each
     * sleep. For example, a condition that is true on the third check returns after about 200 ms;
     * on a timeout, the final assert fails with the message what.
     */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            // Robolectric's main looper runs posted tasks only when idled, so results that
            // background threads post back to the UI appear only after this step.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Starts VideoPlayerActivity the way the rows do: through VideoLauncher. */
    private VideoPlayerActivity launchPlayer(Video... more) {
        // The list always starts with VIDEO_URL and the extra videos follow in order, so index 0
        // plays VIDEO_URL and the extras sit at positions 1, 2 and so on in the player's list.
        Video video = new Video();
        video.setVideoTitle("Lecture 1");
        video.setVideoLink(VIDEO_URL);
        ArrayList<Video> videos = new ArrayList<>();
        videos.add(video);
        videos.addAll(Arrays.asList(more));

        // A bare activity serves only as the launcher's context; its shadow records the intent
        // that VideoLauncher starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoLauncher.from(host).setVideos(videos).setIndex(0)
                .setTitle(RuntimeEnvironment.getApplication().getFilesDir().getPath()).launch();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("VideoLauncher starts an activity", started);
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());

        // setup() drives the player through create, start and resume; the controller is kept so
        // that tearDown can release the player.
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
        // The video list loads asynchronously, and the pager's adapter is only set once it has
        // arrived.
        waitFor("the pager is built once the video list has loaded", () -> pager.getAdapter() != null);

        // Private map keyed by video code; the assertions pin what the server serves for this
        // book: two entries, with v1 active and playing VIDEO_URL.
        HashMap<String, VideoDetail> videos = ReflectionHelpers.getField(activity, "videoDetails");
        assertEquals(2, videos.size());
        assertEquals("http://127.0.0.1:8089/videos/v1/master.m3u8", videos.get("v1").getUrl());
        assertTrue(videos.get("v1").isActive());

        // Three pages and three matching tabs, and the screen opens on the middle page, index 1.
        assertEquals(3, pager.getAdapter().getItemCount());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /** A video list the server refuses (here it has no such file) offers Retry, which loads the list once it is there. */
    @Test
    public void contentScreenRetriesAVideoListTheServerRefused() throws Exception {
        // A server rooted in an empty temporary directory answers the video-list request with an
        // error, which brings up the dialog.
        server.stop();
        server = new BackendServer(Files.createTempDirectory("no-videos").toFile());
        server.start(8089);
        // The HTTP client outlives a test: a list cached by an earlier one would be served from there.
        NetworkUtils.getHttpClient().cache().evictAll();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SyllabusVideoContentActivity.class)
                .putExtra("BOOK_CODE", "NURSERY_AR_1");
        ActivityController<SyllabusVideoContentActivity> content =
                Robolectric.buildActivity(SyllabusVideoContentActivity.class, intent).setup();
        controller = content;
        waitFor("the network error dialog is shown", () -> ShadowDialog.getLatestDialog() != null);

        // The default server is restored before Retry is tapped, so the second request succeeds.
        server.stop();
        server = new BackendServer();
        server.start(8089);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ViewPager2 pager = content.get().findViewById(R.id.view_pager);
        waitFor("Retry loads the list and builds the pager", () -> pager.getAdapter() != null);
    }

    /** Each month tab of the video content screen lists the book's items of the chosen month, as the contents screen builds them. */
    @Test
    public void videoContentMonthsListTheBooksLectures() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SyllabusVideoContentActivity.class)
                .putExtra("BOOK_CODE", "PRIMARY_UR_1");
        ActivityController<SyllabusVideoContentActivity> content =
                Robolectric.buildActivity(SyllabusVideoContentActivity.class, intent).setup();
        controller = content;
        SyllabusVideoContentActivity activity = content.get();
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        waitFor("the pager is built", () -> pager.getAdapter() != null);
        layout(activity.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idle();

        // "Lectures" (page 0) and "Video Lectures" (page 2): month 1 has "Beliefs"; month 2 adds
        // "Worship" (open) with its group "Taharat"; month 4 has nothing.
        RecyclerView list = null;
        // FragmentStateAdapter tags its fragments "f" plus the item id, which by default is the
        // position, so f0 and f2 are pages 0 and 2.
        for (String page : new String[]{"f0", "f2"}) {
            View view = activity.getSupportFragmentManager().findFragmentByTag(page).requireView();
            RecyclerView months = view.findViewById(R.id.sura_index);
            // Page 0 shows its items in R.id.list and page 2 in R.id.content_items; after the
            // loop, list still holds page 2's list, which the steps below use.
            list = view.findViewById(page.equals("f0") ? R.id.list : R.id.content_items);
            // Each pair is {month, expected row count}. For example, {2, 3} gives Beliefs, Worship
            // and its group Taharat; {4, 0} gives no rows, and only then is the empty text
            // visible.
            for (int[] month : new int[][]{{1, 1}, {2, 3}, {4, 0}}) {
                laidOut(months);
                // Months are numbered from 1 while adapter positions start at 0.
                months.findViewHolderForAdapterPosition(month[0] - 1).itemView.findViewById(R.id.numberButton).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals("month " + month[0] + " of " + page, month[1], list.getAdapter().getItemCount());
                assertEquals(month[1] == 0, view.findViewById(R.id.empty_text).getVisibility() == View.VISIBLE);
            }
            // Leaves each page on month 2 (position 1), so that row 2 of the list is the group
            // Taharat that is opened below.
            months.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.numberButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Opening "Taharat" shows its lecture "Wudu", whose play button starts the player on the row's stream.
        laidOut(list);
        // Opening the group inserts its lecture as row 3, so the list is laid out again before
        // that row's holder is looked up.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.card).performClick();
        laidOut(list);
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.playButton).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The started intent, written as a URI, must carry the row's stream code.
        assertTrue(started.toUri(0), started.toUri(0).contains("primary_ur_1_v04"));
    }

    @Test
    public void launcherStartsPlayerThatPreparesTheUrl() throws Exception {
        VideoPlayerActivity activity = launchPlayer();

        SimpleExoPlayer player = ReflectionHelpers.getField(activity, "player");
        assertNotNull("the base activity created the player", player);
        assertEquals(Uri.parse(VIDEO_URL), player.getCurrentMediaItem().playbackProperties.uri);
        // prepare() moves the player out of STATE_IDLE, so any other state shows that it was
        // called.
        assertTrue("prepare() was called", player.getPlaybackState() != Player.STATE_IDLE);
    }

    /** A seeded lecture row plays its own stream: the player reads the stream's length from the server. */
    @Test
    public void lectureRowPlaysItsOwnStream() throws Exception {
        // The chapter is the first topic returned for (book, 1), and code is the video code of
        // that chapter's first child, which should be the first row shown.
        Content chapter = new TopicRepository().getChildTopics("PRIMARY_UR_1", 1).get(0);
        String code = new TopicRepository().getChildTopics("PRIMARY_UR_1", chapter.getId()).get(0).getVideoCode();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicIndexActivity.class)
                .putExtra("CONTENT", chapter).putExtra("PDFViewer", PdfViewerData.from(null));
        TopicIndexActivity rows = Robolectric.buildActivity(TopicIndexActivity.class, intent).setup().get();
        RecyclerView list = rows.findViewById(R.id.topicList);
        laidOut(list);
        list.getChildAt(0).findViewById(R.id.videoButton).performClick();

        // The row's click only recorded the intent, so the player is built from it here.
        controller = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(rows).getNextStartedActivity()).setup();
        SimpleExoPlayer player = ReflectionHelpers.getField(controller.get(), "player");
        assertTrue(player.getCurrentMediaItem().playbackProperties.uri.getPath().endsWith("/" + code + "/master.m3u8"));
        // ExoPlayer reports C.TIME_UNSET, a negative value, until it has loaded the stream from
        // the server, so a positive duration shows that the load succeeded.
        waitFor("the stream's length is read", () -> player.getDuration() > 0);
    }

    @Test
    public void downloadRequestReachesTheTracker() throws Exception {
        downloadThroughService(launchPlayer());
    }

    /** Taps the player's download button and runs the download service with the request it gets. */
    private static void downloadThroughService(VideoPlayerActivity activity) throws Exception {
        View downloadButton = activity.findViewById(R.id.download_button);
        assertEquals(View.VISIBLE, downloadButton.getVisibility());

        downloadButton.performClick();
        // A one-element array lets the lambda keep the service intent it finds.
        Intent[] serviceIntent = new Intent[1];
        waitFor("the download request is sent to the download service", () -> {
            // getNextStartedService removes each intent it returns, so intents started for other
            // services are dropped while polling.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (next != null && ExoPlayerDownloadService.class.getName().equals(next.getComponent().getClassName()))
                serviceIntent[0] = next;
            return serviceIntent[0] != null;
        });

        // startCommand delivers the captured request with flags 0 and start id 1, handing it to
        // the download manager.
        Robolectric.buildService(ExoPlayerDownloadService.class, serviceIntent[0]).create().startCommand(0, 1);
        // The download is looked up by the stream's URI, which is VIDEO_URL for the video that
        // launchPlayer puts first.
        waitFor("the tracker knows the download",
                () -> MediaHelper.getDownloadManager(activity).getDownload(Uri.parse(VIDEO_URL)) != null);
    }

    /**
     * A playlist row's PDF transcript: a tap downloads it from the server (again, after a failed
     * download), the next opens it in the reader.
     */
    @Test
    public void transcriptRowDownloadsPdfThenOpensReader() throws Exception {
        // In the player's list, lecture is row 1 and the group series is row 2; both point at the
        // same transcript URL, so they share one file.
        Video lecture = new Video();
        lecture.setVideoTitle("Lecture 2");
        lecture.setVideoLink("http://127.0.0.1:8089/videos/v2/master.m3u8");
        lecture.setAlternateResourceType("PDF_LINK");
        lecture.setAlternateResource("http://127.0.0.1:8089/videos/transcripts/lecture1.pdf");
        Video part = new Video();
        part.setVideoTitle("Lecture 3");
        part.setVideoLink(VIDEO_URL);
        Video series = new Video();
        series.setVideoTitle("Lectures 2 and 3");
        series.setVideoLink(lecture.getVideoLink());
        series.setAlternateResourceType("PDF_LINK");
        series.setAlternateResource(lecture.getAlternateResource());
        series.getChildVideos().add(part);
        File filesDir = RuntimeEnvironment.getApplication().getFilesDir();
        // The file the download writes, named from the sanitized transcript URL inside the files
        // directory.
        File transcript = new File(filesDir, AppApplication.sanitizeFileName(lecture.getAlternateResource()));
        VideoPlayerActivity activity = launchPlayer(lecture, series);

        RecyclerView list = activity.findViewById(Ids.video_list);
        laidOut(list);
        View alternate = list.getChildAt(1).findViewById(R.id.alternate_resource_button);
        assertEquals(View.VISIBLE, alternate.getVisibility());

        // On the group row: Robolectric reports no free space by default, so OkDownload fails
        // before writing; the empty file it leaves is not opened, the next tap downloads it again.
        View groupAlternate = list.getChildAt(2).findViewById(R.id.alternate_resource_button);
        groupAlternate.performClick();
        // After the failed attempt, the file exists while OkDownload reports the task IDLE,
        // meaning that no download is running or complete.
        waitFor("the failed download leaves its file", () -> transcript.exists() && StatusUtil.getStatus(
                lecture.getAlternateResource(), filesDir.getPath(), transcript.getName()) == StatusUtil.Status.IDLE);
        // Registers enough free space under the files directory, so the second tap can write the
        // transcript.
        ShadowStatFs.registerStats(filesDir, 100000, 100000, 100000);
        groupAlternate.performClick();
        waitFor("the transcript download completes",
                () -> "Transcript downloaded successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The first five bytes must read "%PDF-", which shows that the server's PDF was written
        // and not left empty.
        byte[] head = new byte[5];
        try (FileInputStream in = new FileInputStream(transcript)) {
            assertEquals(5, in.read(head));
        }
        assertEquals("%PDF-", new String(head, "ISO-8859-1"));

        // Once the file is complete, a tap on row 1 opens the reader instead of downloading again.
        alternate.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Skips any other activities the tap started until it reaches the PDF reader.
        while (started != null && !started.getComponent().getClassName().endsWith("PDFViewerActivity"))
            started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the reader is opened", started);
        PdfViewerData data = started.getParcelableExtra("PDFViewer");
        assertEquals(transcript.getPath(), data.getFilePath());
    }

    /** A downloaded video whose server copy is newer (Last-Modified) is downloaded again when the player opens it. */
    @Test
    public void newerServerCopyIsDownloadedAgain() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        String recordedKey = AppApplication.sanitizeFileName(VIDEO_URL) + "-Last-Modified";
        VideoPlayerActivity first = launchPlayer();
        // The recorded time is stored under the sanitized URL plus "-Last-Modified"; 0 is the
        // default, so a nonzero value means that the player has recorded it.
        waitFor("the player records the server copy's time", () -> prefs.getLong(recordedKey, 0) != 0);
        downloadThroughService(first);
        // The first player is destroyed here, and controller is cleared so that tearDown does not
        // destroy it a second time.
        controller.pause().stop().destroy();
        controller = null;
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ;

        // The file the server returns for VIDEO_URL; its modification time is what the server
        // reports as Last-Modified.
        File served = new File(BackendServer.defaultFilesRoot(), "videos/v1/master.m3u8");
        long original = served.lastModified();
        List<String> requests = new ArrayList<>();
        try {
            // Moves the time 120 000 ms, two minutes, ahead, so the server's copy looks newer than
            // the recorded time.
            assertTrue(served.setLastModified(original + 120_000));
            launchPlayer();
            waitFor("the tracker sends a new download request", () -> {
                Intent next;
                // Drains every started service on each poll and records its action, so the order
                // of requests is kept.
                while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
                    requests.add(next.getAction());
                return requests.contains(DownloadService.ACTION_ADD_DOWNLOAD);
            });
        } finally {
            // Restored in finally so that later tests see the original time even when this test
            // fails.
            served.setLastModified(original);
        }
        // The old download must be removed before the new one is added, and no other request may
        // occur.
        assertEquals(Arrays.asList(DownloadService.ACTION_REMOVE_DOWNLOAD, DownloadService.ACTION_ADD_DOWNLOAD), requests);
    }
}
