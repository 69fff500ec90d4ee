/*
 * Plays one video from a list that arrives as a VideoLauncher parcelable extra, and shows its
 * title, description and alternate resource in a bottom sheet. In portrait it also builds an
 * expandable tree of the playlist and offers download, re-download and removal through the shared
 * DownloadManager. onCreate picks the starting video and builds its media item. onResume and
 * onConfigurationChanged lay out controls and the list for the current orientation. setVideo
 * switches videos, keeping the fields video, mediaItem and the intent data in step. Start and end
 * bounds are enforced by seeking and by polling on the handler, and accelerometer readings hand
 * rotation back to the sensor.
 */
package com.belteza.mediaplayer.ui;

import base.BaseActivity;

import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.GroupAdapter;

import app.core.AppApplication;
import app.media.CompactVideoListAdapter;
import app.media.VideoListAdapter;
import media.DownloadManager;
import media.MediaHelper;
import app.media2.VideoLauncher;

import reader.ReaderFragment;

import viewer.PageConfig;

import app.support.NetworkUtils;

import res.Drawables;
import res.Ids;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.ui.R;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.belteza.mediaplayer.model.Video;
import com.belteza.mediaplayer.util.ExoPlayerDownloadService;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;

public class VideoPlayerActivity extends BaseActivity implements SensorEventListener {
    private SensorManager sensorManager;
    private Handler handler = new Handler();
    /**
     * Only expandable groups, nested ones included, are kept here; addVideoItems fills it and
     * collapseOtherGroups reads it.
     */
    private List<ExpandableGroup> items = new ArrayList<>();
    /**
     * Stays null until showDetails first opens the sheet, which is why onBackPressed checks it for
     * null.
     */
    private BottomSheetBehavior bottomSheet;

    private static DecimalFormat timeFormat = new DecimalFormat("00.00");
    /**
     * Holds the reader fragment shown in the sheet; it is null whenever no fragment is attached.
     */
    private Fragment playerFragment;
    private VideoLauncher videoManager;
    private MediaItem mediaItem;
    private GroupAdapter adapter;
    private ExpandableGroup currentGroup;
    protected Video video;
    private CircularProgressBar progressBar;
    private MediaMetadata mediaMetadata;
    boolean descriptionVisible = false;
    /**
     * Starts at -1, before any reading, so the first reading in either band can release the
     * orientation to the sensor.
     */
    int lastSensorOrientation = -1;

    /**
     * A single Runnable instance lets removeCallbacks cancel the exact task that was posted.
     */
    private final Runnable endCheckTask = () -> checkPlaybackEnd();

    // Re-downloads a stored video when the server reports a newer Last-Modified date.
    private void checkLastModified() {

        // Read on the calling thread and captured by the background task, where commit() then
        // writes synchronously.
        SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(this);

        new AsyncTask<Object, Object, Object>() {

            @Override
            protected Object doInBackground(Object[] objects) {

                try {
                    // The current epoch millis in the query makes every request URL distinct, so
                    // no cache along the way answers with an old Last-Modified header.
                    Request request = new Request.Builder().url(video.getVideoLink()+"?random="+Calendar.getInstance().getTimeInMillis()).get().build();
                    okhttp3.Response response = NetworkUtils.getHttpClient().newCall(request).execute();
                    // Only the headers are read, so the body is closed at once, whatever follows.
                    response.body().close();
                    // Locale.US keeps English day and month names parseable whatever the device
                    // language is.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);

                    // With no header, parse receives null and throws, so the catch skips both the
                    // re-download and the stored value.
                    Date lastModified = dateFormat.parse(response.header("Last-Modified"));

                    Calendar cal = Calendar.getInstance();
                    cal.setTime(lastModified);
                    long timeMillis = cal.getTimeInMillis();

                    // The key is the sanitized link plus "-Last-Modified". When nothing is stored
                    // the default is 0, so the first check of any video counts as newer.
                    long recorded = preferenceManager.getLong(AppApplication.sanitizeFileName(video.getVideoLink())
                            +"-Last-Modified", 0);

                    // Only an item that is already downloaded is fetched again; a newer video that
                    // was never downloaded is left alone.
                    if(timeMillis > recorded){
                        MediaHelper.initialize(VideoPlayerActivity.this);
                        RenderersFactory renderersFactory = MediaHelper.buildRenderersFactory(VideoPlayerActivity.this, true);
                        MediaHelper.initialize(VideoPlayerActivity.this);
                        DownloadManager downloadManager = MediaHelper.getDownloadManager(VideoPlayerActivity.this);
                        if (downloadManager.isDownloaded(mediaItem)) {
                            downloadManager.redownload(getSupportFragmentManager(), mediaItem, renderersFactory);
                        }
                    }

                    // The value is stored after every parsed check. Example: stored 1000 and
                    // server 2000 triggers a re-download and stores 2000; the next run sees 2000,
                    // which is not greater, and does nothing.
                    preferenceManager.edit().putLong(AppApplication.sanitizeFileName(video.getVideoLink()) +"-Last-Modified", timeMillis).commit();


                }catch (Exception e){
                    e.printStackTrace();
                }


                return null;
            }

        }.execute(null, null, null);
    }

    /**
     * Looks up the download by getIntent().getData(), which setVideo keeps equal to the current
     * video link.
     */
    private void toggleDownload(DownloadManager downloadManager, ImageView downloadButton, View v) {
        MediaHelper.initialize(this);
        RenderersFactory renderersFactory = MediaHelper.buildRenderersFactory(this, true);
        Download download;
        download = downloadManager.getDownload(getIntent().getData());

        // A missing download record is treated like a failed one, so it falls through to starting
        // a new download.
        int state = download != null ? download.state : Download.STATE_FAILED;
        // Completed, queued or running downloads are removed; any other state, such as failed or
        // stopped, starts a download.
        if (state == Download.STATE_COMPLETED || state == Download.STATE_QUEUED || state == Download.STATE_DOWNLOADING) {
            if (download != null) {
                // Removal goes through the download service by request id, and the icon changes at
                // once rather than when the service reports back.
                DownloadService.sendRemoveDownload(this, ExoPlayerDownloadService.class, download.request.id, false);
                downloadButton.setImageResource(Drawables.ic_download);
            }
        } else {
            // A new download needs a connection; without one only the toast appears and the icon
            // keeps its state.
            if (NetworkUtils.isNetworkConnected()) {
                downloadManager.download(getSupportFragmentManager(), mediaItem, renderersFactory);
                downloadButton.setImageResource(Drawables.ic_downloaded);
            }else{
                Toast.makeText(this, "Please check your internet connection and try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Both handlers take a View only to fit as click listeners; the USER_ variants allow normal or
     * reversed orientation according to the sensor and the user's rotation setting.
     */
    private void exitLandscape(View v){
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
    }

    private void enterLandscape(View v){
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
    }

    private void onShowDetailsClick(View v) {
        showDetails(video, false);
    }

    private void onShowAlternateClick(View v) {
        showDetails(video, true);
    }

    /**
     * Acts only when the sheet is fully expanded; removeFragment drops any reader fragment that
     * was loaded into it.
     */
    private void collapseSheet(View v) {
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            removeFragment();
        }
    }

    /**
     * Polls every 500 ms until the position reaches the end bound; an end of 0 means no bound and
     * no polling. Example: end 30000 and position 29800 reschedules; position 30100 pauses, and
     * finishes the activity if auto-finish is set.
     */
    private void checkPlaybackEnd() {
        long end = video.getVideoEnd();
        if (end != 0) {
            // With no player the position counts as 0, so polling continues.
            if ((player != null ? player.getCurrentPosition() : 0) >= end) {
                player.pause();
                if (videoManager.isAutoFinish()) finish();
            } else {
                // Removing pending callbacks first keeps at most one scheduled check, even when
                // onPlaybackStart calls this again after a video switch.
                handler.removeCallbacks(endCheckTask);
                handler.postDelayed(endCheckTask, 500);
            }
        }
    }

    /**
     * Videos with children become expandable groups headed by a VideoListAdapter and are recursed
     * into; leaves become CompactVideoListAdapter rows. A null parent means the top level, which
     * is added straight to the adapter.
     */
    private void addVideoItems(ExpandableGroup parent, ArrayList<Video> videos) {


        for (Video v : videos) {
            if (v.getChildVideos().size() > 0) {
                VideoListAdapter videoListAdapter = new VideoListAdapter(this, v, videoManager);
                ExpandableGroup currentGroup = new ExpandableGroup(videoListAdapter);

                if (parent != null) parent.add(currentGroup);
                else adapter.add(currentGroup);

                addVideoItems(currentGroup, v.getChildVideos());
                // Each group is recorded after its recursion, so nested groups precede their
                // parents: A containing B containing c gives items [B, A].
                items.add(currentGroup);
            } else {
                CompactVideoListAdapter listAdapter = new CompactVideoListAdapter(this, v, videoManager);
                if (parent != null) parent.add(listAdapter);
                else adapter.add(listAdapter);
            }
        }



    }

    /**
     * Reuses the controller's stock button ids: the exo_vr and exo_subtitle views are hidden, and
     * the fullscreen button switches orientation.
     */
    private void updateFullscreenLayout() {
        LinearLayout controllerContainer = findViewById(R.id.exo_basic_controls);
        ImageButton fullScreenButton = controllerContainer.findViewById(R.id.exo_fullscreen);
        ImageButton closeButton = controllerContainer.findViewById(R.id.exo_vr);
        ImageButton downloadButton = controllerContainer.findViewById(R.id.exo_subtitle);
        closeButton.setVisibility(View.GONE);
        downloadButton.setVisibility(View.GONE);
        fullScreenButton.setVisibility(View.VISIBLE);
        // The params are edited in place and applied again at the end so the new margin takes
        // effect.
        FrameLayout.LayoutParams backgroundLayoutParams = ((FrameLayout.LayoutParams) controllerContainer.getLayoutParams());

        int children = videoManager.getVideos().size();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape hides the status and navigation bars in sticky immersive mode, so a swipe
            // shows them briefly before they hide again.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);

            // A 20 dp bottom margin lifts the controls, and the button then leads back to
            // portrait.
            backgroundLayoutParams.setMargins(0, 0, 0, AppApplication.dpToPx(20.0F));
            fullScreenButton.setImageResource(R.drawable.exo_ic_fullscreen_exit);
            fullScreenButton.setOnClickListener(this::exitLandscape);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

            backgroundLayoutParams.setMargins(0, 0, 0, 0);
            fullScreenButton.setImageResource(R.drawable.exo_ic_fullscreen_enter);
            fullScreenButton.setOnClickListener(this::enterLandscape);
        }
        // With one top-level video the container and the player view fill the parent in either
        // orientation, and the margin reset overrides the 20 dp landscape margin.
        if (children == 1) {
            findViewById(Ids.player_container).setLayoutParams( new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            findViewById(Ids.player_view).setLayoutParams( new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            backgroundLayoutParams.setMargins(0, 0, 0, 0);
        }

        controllerContainer.setLayoutParams(backgroundLayoutParams);

    }

    /**
     * Runs only in portrait. The adapter is rebuilt and items cleared on every call, so repeated
     * resumes and rotations leave no duplicate rows or stale groups.
     */
    private void setupVideoList() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            RecyclerView listview = findViewById(Ids.video_list);

            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setSmoothScrollbarEnabled(true);

            listview.setLayoutManager(manager);
            listview.setNestedScrollingEnabled(false);
            adapter = new GroupAdapter<>();
            listview.setAdapter(adapter);
            items.clear();
            addVideoItems(null, videoManager.getVideos());

            // A single top-level video needs no playlist, so the section is hidden.
            if (videoManager.getVideos().size() == 1) findViewById(Ids.playlist_section).setVisibility(View.GONE);
        }
    }

    /**
     * Nulling the field after the commit turns later calls into no-ops, since hide, collapse and
     * back all call this.
     */
    private void removeFragment() {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        if (playerFragment != null) {
            fm.remove(playerFragment);
            fm.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            fm.commit();
            playerFragment = null;
        }
    }

    /**
     * A true alternate flag shows the video's alternate resource by type; false shows its title
     * and description. The sheet is expanded in every case.
     */
    private void showDetails(Video video, boolean alternate) {
        RelativeLayout sheet = findViewById(Ids.bottom_sheet);
        TextView title = findViewById(Ids.sheet_title);
        TextView description = findViewById(Ids.sheet_description);
        View background = findViewById(Ids.sheet_background);
        ImageView closeButton = findViewById(Ids.sheet_close);
        FrameLayout fragmentFrame = findViewById(Ids.sheet_fragment_container);
        if (alternate) {
            // "UNICODE_FILE_CODE" loads a reader fragment at the video's page and hides the other
            // sheet views so the fragment fills the sheet.
            if (video.getAlternateResourceType().equals("UNICODE_FILE_CODE")) {
                PageConfig config = PageConfig.from(this)
                        .setResource(video.getAlternateResource())
                        .setPageNo(video.getPageNo())
                        .build();
                playerFragment = ReaderFragment.newInstance(video.getPageNo(), config);
                FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
                if (fm.isEmpty()) {
                    fm.add(Ids.sheet_fragment_container, playerFragment);
                    fm.commit();
                }

                fragmentFrame.setVisibility(View.VISIBLE);
                title.setVisibility(View.GONE);
                background.setVisibility(View.GONE);
                description.setVisibility(View.GONE);
            } else if (video.getAlternateResourceType().equals("TEXT")) {
                description.setVisibility(View.VISIBLE);
                description.setText(video.getAlternateResource());
                fragmentFrame.setVisibility(View.GONE);
            }
        } else {
            title.setVisibility(View.VISIBLE);
            background.setVisibility(View.VISIBLE);
            description.setVisibility(View.VISIBLE);
            fragmentFrame.setVisibility(View.GONE);

            title.setText(video.getVideoTitle());
            description.setText(video.getVideoDescription());
        }


        // Each call adds one more callback to the same behavior.
        bottomSheet = BottomSheetBehavior.from(sheet);
        bottomSheet.setHideable(true);
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View sheetView, float slideOffset) {
                closeButton.setOnClickListener(VideoPlayerActivity.this::collapseSheet);
            }

            @Override
            public void onStateChanged(View sheetView, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        removeFragment();
                        break;
                    // Collapsed is never kept: it becomes hidden, so the sheet is either expanded
                    // or gone, and the fragment is removed in both cases.
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        removeFragment();
                        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                        break;
                }
            }
        });
        closeButton.setOnClickListener(this::collapseSheet);

    }

    /**
     * Collapses at most one other group, the first expanded one found in items, after refreshing
     * its header's play icon (the VideoListAdapter at position 0). The field currentGroup is left
     * holding the last group checked.
     */
    public void collapseOtherGroups(ExpandableGroup currentGroup) {
        for (int i = 0; i < items.size(); i++) {
            this.currentGroup = items.get(i);
            if (!this.currentGroup.equals(currentGroup)) {
                if (this.currentGroup.isExpanded()) {
                    ((VideoListAdapter) this.currentGroup.getGroup(0)).refreshPlayIcon();
                    this.currentGroup.setExpanded(false);
                    break;
                }
            }
        }
    }

    /**
     * Returns early when the link, start and end all match the current video. Otherwise it
     * releases the player, rebuilds the media item and details, and starts playback of the new
     * video.
     */
    public void setVideo(Video video) {

        if (this.video.getVideoLink().equals(video.getVideoLink()) &&
                this.video.getVideoStart() == video.getVideoStart() &&
                this.video.getVideoEnd() == video.getVideoEnd()) {
            return;
        }
        releasePlayer();
        this.video = video;
        Intent data = getIntent();
        // Kept equal to the link so that download lookups by intent data match the new video.
        data.setData(Uri.parse(this.video.getVideoLink()));
        mediaMetadata = new MediaMetadata.Builder().setTitle(this.video.getVideoTitle()).build();
        mediaItem = new MediaItem.Builder().setMediaMetadata(mediaMetadata).setUri(Uri.parse(this.video.getVideoLink())).build();
        checkLastModified();
        updateDetailsLayout();
        setPlayWhenReady(true);
        onPlaybackStart();
    }

    /**
     * Runs only in portrait. The description returns to its collapsed state (height 1 px, flag
     * false) and the sheet hides each time a video is shown or the orientation changes.
     */
    protected void updateDetailsLayout() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ImageView infoButton = findViewById(Ids.info_button);
            ImageView alternateResourceButton = findViewById(Ids.alternate_button);
            TextView headerText = findViewById(Ids.video_title);
            TextView textView = findViewById(Ids.video_description);

            textView.getLayoutParams().height = 1;
            descriptionVisible = false;
            infoButton.setImageResource(Drawables.ic_info);
            BottomSheetBehavior bottomSheet = BottomSheetBehavior.from((RelativeLayout)
                    findViewById(Ids.bottom_sheet));
            bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
            // The info button opens the sheet with title and description, because
            // onShowDetailsClick calls showDetails with false.
            infoButton.setOnClickListener(this::onShowDetailsClick);

            headerText.setText(video.getVideoTitle());
            // The info button appears only when there is a description to show.
            if (!TextUtils.isEmpty(video.getVideoDescription())) {
                infoButton.setVisibility(View.VISIBLE);
                textView.setText(video.getVideoDescription());
            } else {
                infoButton.setVisibility(View.GONE);
            }
            // The alternate button appears whenever a type is set, including types that
            // showDetails does not handle.
            if (!TextUtils.isEmpty(video.getAlternateResourceType())) {
                alternateResourceButton.setVisibility(View.VISIBLE);
                alternateResourceButton.setOnClickListener(this::onShowAlternateClick);
            } else {
                alternateResourceButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * After the base method runs, this seeks to the start bound when it is non-zero and begins end
     * polling when an end bound is set.
     */
    @Override
    public boolean onPlaybackStart() {
        super.onPlaybackStart();
        long start = video.getVideoStart();
        if (start != 0) player.seekTo(start);
        if (video.getVideoEnd() != 0) checkPlaybackEnd();
        return true;
    }

    /**
     * Returns false only when finishing on end. Buffering shows the spinner and hides the
     * controls, and every other state reverses that.
     */
    @Override
    public boolean handlePlaybackState(int state) {
        if (state == Player.STATE_ENDED) {
            if (videoManager.isAutoFinish()) {
                finish();
                return false;
            } else return true;
        } else if (state == Player.STATE_BUFFERING) {
            progressBar.setVisibility(View.VISIBLE);
            findViewById(Ids.player_controls).setVisibility(View.GONE);
            return true;
        } else {
            progressBar.setVisibility(View.GONE);
            findViewById(Ids.player_controls).setVisibility(View.VISIBLE);
            return true;
        }
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        super.onVisibilityChanged(visibility);
        // Mirrors the controller's visibility onto the separate controls layout.
        findViewById(Ids.player_controls).setVisibility(visibility);
    }

    /**
     * Only y-axis values are used in onSensorChanged, so accuracy changes need no handling.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * In portrait an open sheet closes first. In landscape back leaves when the activity was
     * launched fullscreen; otherwise it rotates to portrait and stays.
     */
    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (bottomSheet != null && bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                removeFragment();
            } else super.onBackPressed();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && videoManager.isFullscreen()) {
            super.onBackPressed();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each of these three builds only what fits the current orientation, so all three run
        // again after rotation.
        updateDetailsLayout();
        updateFullscreenLayout();
        setupVideoList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.hl.deeniyatsyllabus.R.layout.activity_video_player);
        // The launcher supplies the video list, the indexes and the flags used throughout the
        // activity.
        videoManager = getIntent().getParcelableExtra("VIDEO_MANAGER");
        progressBar = findViewById(Ids.progress_bar);
        int index = videoManager.getIndex();
        int child = videoManager.getChildIndex();
        // A child index of -1 plays the top-level video. Example: index 2 with child 0 plays the
        // first child of the third video.
        if (child > -1)
            video = videoManager.getVideos().get(index).getChildVideos().get(child);
        else video = videoManager.getVideos().get(index);
        updateDetailsLayout();

        // Fullscreen launches lock to landscape, and onBackPressed then lets back leave directly.
        if(videoManager.isFullscreen()){
            setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        mediaMetadata = new MediaMetadata.Builder()
                .setTitle(video.getVideoTitle())
                .build();

        mediaItem = new MediaItem.Builder()
                .setMediaMetadata(mediaMetadata)
                .setUri(Uri.parse(video.getVideoLink()))
                .build();


        ImageView downloadButton = findViewById(Ids.download_button);

        // The download button appears only when hasTitle is true; its icon uses the same state
        // test as toggleDownload.
        if (videoManager.hasTitle()) {

            MediaHelper.initialize(VideoPlayerActivity.this);
            DownloadManager downloadManager = MediaHelper.getDownloadManager(VideoPlayerActivity.this);
            downloadButton.setVisibility(View.VISIBLE);
            Download download;
            download = downloadManager.getDownload(getIntent().getData());

            int state = download != null ? download.state : Download.STATE_FAILED;
            if (state == Download.STATE_COMPLETED || state == Download.STATE_QUEUED || state == Download.STATE_DOWNLOADING) {
                downloadButton.setImageResource(Drawables.ic_downloaded);
            } else {
                downloadButton.setImageResource(Drawables.ic_download);
            }
            downloadManager.addListener(() -> {});
            downloadButton.setOnClickListener((v) -> toggleDownload(downloadManager, downloadButton, v));
        }

        if (videoManager.isPlaylistMode()) {
            AppApplication.setSecure(this);
        }

        // Checks the server date for the starting video; setVideo repeats the check for later
        // ones.
        checkLastModified();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending end check so it cannot run after the activity is destroyed.
        handler.removeCallbacks(endCheckTask);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is registered in onResume and dropped here, so readings arrive only while
        // the activity is in the foreground.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateFullscreenLayout();
        setupVideoList();
        // The manager is fetched here, so onPause, which always follows onResume, has one to
        // unregister from.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor registerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The sampling period is 1 500 000 µs, requesting about one reading every 1.5 s; the
        // system may deliver readings faster.
        sensorManager.registerListener(this, registerSensor, 1500000);
    }

    // Hands rotation back to the sensor once the device is tilted away from the current orientation.
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // values[1] is the acceleration along the device's y axis in m/s².
        float yAxis = sensorEvent.values[1];

        // Example: y = 2.0 while in landscape with the last mark not ROTATION_90 releases
        // orientation to the sensor; y = 6.0 in portrait does the same. Any |y| of at least 8.3
        // changes nothing, and the mark limits the release to one per band entry.
        if (yAxis < 3.5 && yAxis > -3.5) {
            if (lastSensorOrientation != Surface.ROTATION_90 &&
                    getResources().getConfiguration().orientation ==
                            Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
            lastSensorOrientation = Surface.ROTATION_90;
        } else if (yAxis < 8.3 && yAxis > -8.3) {
            if (lastSensorOrientation != Surface.ROTATION_0 &&
                    getResources().getConfiguration().orientation ==
                            Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
            lastSensorOrientation = Surface.ROTATION_0;
        }
    }
}
