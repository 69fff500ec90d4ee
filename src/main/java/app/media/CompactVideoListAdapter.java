/*
 * Binds one Video to a compact list row and wires up its actions. Tapping the row hands the video
 * to the player activity. The alternate button opens text in a viewer, or fetches and opens a PDF.
 * The menu downloads or deletes the video's media. A single MediaItem built in the constructor
 * serves the menu's isDownloaded check, download and delete. PDFs are fetched with an okdownload
 * task whose listener carries a CompactTranscriptDownloadCallback, and playLocalFile opens the
 * file only once it exists with a completed status.
 */
package app.media;

import app.core.AppApplication;

import media.DownloadManager;
import media.MediaHelper;
import app.media2.VideoLauncher;

import app.support.NetworkUtils;

import com.belteza.common.viewpagertransformers.TransformerType;

import app.ui.binding.CompactVideoViewHolder;

import com.xwray.groupie.viewbinding.BindableItem;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.RenderersFactory;
import com.belteza.mediaplayer.model.Video;
import com.belteza.mediaplayer.ui.VideoPlayerActivity;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.StatusUtil;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import viewer.PdfViewerData;

import res.Ids;
import res.Layouts;
import res.Menus;
import res.Strings;

import textviewer.TextViewer;

import viewerres.ViewerStrings;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DecimalFormat;

/**
 * Each row has one instance. Groupie calls initializeViewBinding and then bind for each view it
 * attaches, so the listeners are set again on every bind.
 */
public class CompactVideoListAdapter extends BindableItem<CompactVideoViewHolder> {

    /**
     * The only source for the row's text, cover, links and page number.
     */
    private Video video;
    /**
     * Host activity, used as the Context for toasts, menus, Glide and the viewers, and as the
     * target of setVideo. The transcript callback reaches it through getActivity.
     */
    private VideoPlayerActivity activity;
    private static final DecimalFormat decimalFormat =
            new DecimalFormat("00.00");
    /**
     * Only its getTitle() value is read, as the parent directory for downloaded PDFs.
     */
    private VideoLauncher storage;
    /**
     * Download manager from MediaHelper. It is asked whether mediaItem is downloaded and told to
     * download or delete it.
     */
    private DownloadManager mediaRepository;
    private MediaMetadata mediaMetadata;
    private MediaItem mediaItem;
    /**
     * Key under which playLocalFile looks up the reading mode in the default shared preferences.
     */
    String readingModePrefKey = "pref_document_reading_mode";

    /**
     * The media metadata and item are built once from the video title and link. The menu's
     * isDownloaded, download and delete all use this item.
     */
    public CompactVideoListAdapter(VideoPlayerActivity videoPlayerActivity,
                                   Video video,
                                   VideoLauncher launcher){
        this.activity = videoPlayerActivity;
        this.video = video;
        this.storage = launcher;
        // initialize runs before getDownloadManager is asked for the repository. onMenuItemClick
        // calls it again before building a renderers factory.
        MediaHelper.initialize(activity);
        mediaRepository = MediaHelper.getDownloadManager(activity);
        mediaMetadata = new MediaMetadata.Builder().setTitle(video.getVideoTitle()).build();
        mediaItem = new MediaItem.Builder()
                .setMediaMetadata(mediaMetadata)
                .setUri(Uri.parse(video.getVideoLink())).build();
    }

    @Override
    protected CompactVideoViewHolder initializeViewBinding(View view) {
        return CompactVideoViewHolder.bind(view);
    }

    @Override
    public void bind(CompactVideoViewHolder videoViewHolder, int position) {
        videoViewHolder.titleView.setText(video.getVideoTitle());
        videoViewHolder.descriptionView.setText(video.getVideoDescription());
        videoViewHolder.durationView.setText(video.getVideoDuration());
        com.bumptech.glide.Glide.with(activity).
                load(video.getVideoCoverLink()).into(videoViewHolder.coverView);
        // Listeners are replaced on every bind, so a recycled view always acts on the video of the
        // item bound last.
        videoViewHolder.container.setOnClickListener(this::openVideo);
        String alternateResourceType = video.getAlternateResourceType();
        // TextUtils.isEmpty hides the button for both null and empty types. Any other value shows
        // it, although handleAlternateResource acts only on two type values.
        if (!TextUtils.isEmpty(alternateResourceType)){
            videoViewHolder.alternateButton.setVisibility(View.VISIBLE);
            // The lambda captures the type read at bind time.
            videoViewHolder.alternateButton.setOnClickListener(v -> handleAlternateResource(alternateResourceType, v));
        }else videoViewHolder.alternateButton.setVisibility(View.GONE);
        videoViewHolder.menuButton.setOnClickListener(v -> showPopupMenu(videoViewHolder, v));
    }

    @Override
    public int getLayout() {
        return Layouts.compactVideoItem;
    }

    private void openVideo(View v){
        // Only hands this row's video to the activity.
        activity.setVideo(video);
    }

    private void handleAlternateResource(String alternateResourceType, View v){
        if (alternateResourceType.equals("UNICODE_FILE_CODE")){
            // Text content goes straight to TextViewer, with the title in the toolbar and the
            // video's page number as the starting page.
            TextViewer.with(activity)
                    .setContent(video.getAlternateResource())
                    .setTitle(video.getVideoTitle())
                    .setTitlePosition(TextViewer.TitlePosition.POSITION_TOOLBAR)
                    .setPage(video.getPageNo())
                    .show();
            return;
        }
        if (alternateResourceType.equals("PDF_LINK")){
            // The local path is storage.getTitle() joined with the sanitized link, so each link
            // maps to one file. The same path is checked for an existing copy and given to the
            // task.
            File f = new File(storage.getTitle(),
                    AppApplication.sanitizeFileName(video.getAlternateResource()));
            String url;
            // Encode the link; fall back to escaping spaces only if it cannot be parsed
            try {
                // With only the path argument set, URI quotes characters that are illegal in a
                // path, and toASCIIString encodes any non-ASCII ones. For example, a link ending
                // in "notes 1.pdf" becomes one ending in "notes%201.pdf".
                URI uri = new URI(null, null, video.getAlternateResource(), null);
                url = uri.toASCIIString();
            } catch (URISyntaxException e) {
                url = video.getAlternateResource().replace(" ", "%20");
            }
            // setMinIntervalMillisCallbackProcess(30) allows at most one progress callback every
            // 30 ms.
            DownloadTask task = new DownloadTask.Builder(url, f.getParent(), f.getName())
                    .setMinIntervalMillisCallbackProcess(30).build();
            StatusUtil.Status downloadStatus = StatusUtil.getStatus(task);
            // Both conditions must hold. A file on disk whose status is not COMPLETED is
            // downloaded again rather than opened.
            if (f.exists() && downloadStatus.equals(StatusUtil.Status.COMPLETED)){
                playLocalFile(f);
            }else{
                // The listener carries a CompactTranscriptDownloadCallback on this adapter.
                // Nothing here opens the file after it arrives, so a later tap finds it completed
                // and opens it.
                DownloadListener dl = NetworkUtils
                        .createDownloadListener(activity, "Downloading Transcript", true,
                                new CompactTranscriptDownloadCallback(this));
                // A running download of the same file is cancelled before it is enqueued again
                if (downloadStatus.equals(StatusUtil.Status.RUNNING)){
                    OkDownload.with().downloadDispatcher().cancel(task.getId());
                }
                task.enqueue(dl);
            }
        }
    }

    private void showPopupMenu(CompactVideoViewHolder videoViewHolder, View v){
        // A new PopupMenu is built on each tap, anchored to the row's menu button rather than to
        // the view passed in.
        PopupMenu popupMenu = new PopupMenu(activity, videoViewHolder.menuButton);
        popupMenu.getMenuInflater().inflate(Menus.mediaOptions, popupMenu.getMenu());
        MenuItem downloadMenuItem = popupMenu.getMenu().findItem(Ids.downloadItem),
        deleteMenuItem = popupMenu.getMenu().findItem(Ids.deleteItem);
        // Exactly one of download and delete is shown, chosen by the repository's state when the
        // menu opens. The visibility is not updated while the menu stays open.
        if (mediaRepository.isDownloaded(mediaItem)){
            downloadMenuItem.setVisible(false);
            deleteMenuItem.setVisible(true);
        }else{
            downloadMenuItem.setVisible(true);
            deleteMenuItem.setVisible(false);
        }
        popupMenu.setOnMenuItemClickListener(item -> onMenuItemClick(item));
        popupMenu.show();
    }

    /**
     * Always returns true, so the click counts as handled. buildRenderersFactory gets true here and false in
     * VideoListAdapter. When offline, download only shows a toast.
     */
    private boolean onMenuItemClick(MenuItem item){
        MediaHelper.initialize(activity);
        // The factory is built before the branch, so the delete dialog's Yes lambda uses this same
        // instance. Ids other than download and delete reach the return with no action.
        RenderersFactory renderersFactory = MediaHelper.buildRenderersFactory(activity, true);
        int itemId = item.getItemId();
        if (itemId == Ids.downloadItem){
            if (NetworkUtils.isNetworkConnected()){
                mediaRepository.download(activity.getSupportFragmentManager(),
                        mediaItem,
                        renderersFactory);
            }else{
                Toast.makeText(activity,
                        "Please check your internet connection and try again", Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (itemId == Ids.deleteItem) {
            // Nothing is deleted until Yes is pressed. No has a null listener, so it only
            // dismisses the dialog.
            new MaterialAlertDialogBuilder(activity)
                    .setMessage(Strings.deleteConfirmation)
                    .setPositiveButton("Yes", (dialog, which) -> deleteMedia(renderersFactory, dialog, which))
                    .setNegativeButton("No", null)
                    .show();
        }
        return true;
    }

    private void deleteMedia(RenderersFactory renderersFactory, DialogInterface dialog, int which) {
        // The success toast follows the delete call directly, without checking any result from the
        // repository.
        mediaRepository.delete(activity.getSupportFragmentManager(),
                mediaItem,
                renderersFactory);
        Toast.makeText(activity,
                "Media deleted Successfully", Toast.LENGTH_LONG).show();
    }

    private void playLocalFile(File f){
        // The reading mode falls back to the defaultReadingMode string resource when the
        // preference is unset. TransformerType.fromValue then turns the string into a
        // TransformerType for the viewer.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String readingMode = preferences.getString(readingModePrefKey, activity.getString(ViewerStrings.defaultReadingMode));
        // Opens the PDF viewer on the local path at the video's page number, with the title in the
        // toolbar.
        PdfViewerData.from(activity)
                .setTitle(video.getVideoTitle())
                .setFilePath(f.getPath())
                .setReadingMode(TransformerType.fromValue(readingMode))
                .setPosition(PdfViewerData.Position.POSITION_TOOLBAR)
                .setCurrentPage(video.getPageNo())
                .setType(PdfViewerData.Type.PDF_VIEWER)
                .open();
    }

    /**
     * Static accessor that lets CompactTranscriptDownloadCallback, in the same package, reach the
     * private activity for its toast.
     */
    static VideoPlayerActivity getActivity(CompactVideoListAdapter adapter){
        return adapter.activity;
    }
}
