/*
 * Binds one Video to an expandable list row. It offers the compact row's actions: opening the
 * video, opening text or PDF alternate resources, and downloading or deleting media. It adds a
 * play button tied to the ExpandableGroup the row heads. Groupie passes that group in through
 * setExpandableGroup, and bind, togglePlay and refreshPlayIcon read its expanded state to pick a
 * static or animated icon. The most recently bound holder is kept so refreshPlayIcon can animate
 * the icon outside of a bind. PDF links open locally when already downloaded; otherwise an
 * okdownload task carrying a TranscriptDownloadCallback fetches them.
 */
package app.media;

import app.core.AppApplication;

import media.DownloadManager;
import media.MediaHelper;
import app.media2.VideoLauncher;

import app.support.NetworkUtils;

import com.belteza.common.viewpagertransformers.TransformerType;

import app.ui.binding.VideoViewHolder;

import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.ExpandableItem;

import com.xwray.groupie.viewbinding.BindableItem;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.Animatable;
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

import res.Drawables;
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
 * As an ExpandableItem, the row lets an ExpandableGroup register itself as its group. The row must
 * be wrapped in one before it is bound, because bind reads presenter.
 */
public class VideoListAdapter extends BindableItem<VideoViewHolder> implements ExpandableItem {

    private Video video;
    private VideoPlayerActivity activity;
    /**
     * Group this row heads. Its isExpanded state drives the play icon, and togglePlay flips that
     * state.
     */
    private ExpandableGroup presenter;
    private static final DecimalFormat decimalFormat =
            new DecimalFormat("00.00");
    private static DecimalFormat integerFormat = new DecimalFormat("00");
    /**
     * Holder from the latest bind, read only by refreshPlayIcon. It is null until the first bind.
     */
    private VideoViewHolder currentViewHolder;
    /**
     * Only its getTitle() value is read, as the parent directory for downloaded PDFs.
     */
    private VideoLauncher storage;
    private DownloadManager mediaRepository;
    private MediaMetadata mediaMetadata;
    private MediaItem mediaItem;
    /**
     * Key under which playLocalFile looks up the reading mode in the default shared preferences.
     */
    String readingModePrefKey = "pref_document_reading_mode";

    /**
     * The media metadata and item are built once per row from the video title and link. The menu's
     * download, delete and isDownloaded check all use this one item.
     */
    public VideoListAdapter(VideoPlayerActivity videoPlayerActivity,
                            Video video,
                            VideoLauncher launcher){
        this.activity = videoPlayerActivity;
        this.video = video;
        this.storage = launcher;
        // MediaHelper is initialized before the repository is requested, the same order
        // onMenuItemClick follows before buildRenderersFactory.
        MediaHelper.initialize(activity);
        mediaRepository = MediaHelper.getDownloadManager(activity);
        mediaMetadata = new MediaMetadata.Builder().setTitle(video.getVideoTitle()).build();
        mediaItem = new MediaItem.Builder()
                .setMediaMetadata(mediaMetadata)
                .setUri(Uri.parse(video.getVideoLink())).build();}

    @Override
    protected VideoViewHolder initializeViewBinding(View view) {
        return VideoViewHolder.bind(view);
    }

    @Override
    public void bind(VideoViewHolder videoViewHolder, int position) {
        // Stored first, so refreshPlayIcon always targets the view bound most recently.
        currentViewHolder = videoViewHolder;
        // bind sets a static icon, playingIcon when the group is expanded and idleIcon when it is
        // collapsed. The animated transitions are used only when toggling or refreshing.
        videoViewHolder.playButton.setImageResource(
                presenter.isExpanded() ? Drawables.playingIcon : Drawables.idleIcon
        );
        videoViewHolder.titleView.setText(video.getVideoTitle());
        videoViewHolder.descriptionView.setText(video.getVideoDescription());
        videoViewHolder.durationView.setText(video.getVideoDuration());
        com.bumptech.glide.Glide.with(activity).
                load(video.getVideoCoverLink()).into(videoViewHolder.coverView);
        videoViewHolder.container.setOnClickListener(this::openVideo);
        String alternateResourceType = video.getAlternateResourceType();
        // TextUtils.isEmpty hides the button for both null and empty types. Any other value shows
        // it, although handleAlternateResource acts only on two type values.
        if (!TextUtils.isEmpty(alternateResourceType)){
            videoViewHolder.alternateButton.setVisibility(View.VISIBLE);
            videoViewHolder.alternateButton.setOnClickListener(v -> handleAlternateResource(alternateResourceType, v));
        }else videoViewHolder.alternateButton.setVisibility(View.GONE);
        videoViewHolder.menuButton.setOnClickListener(v -> showPopupMenu(videoViewHolder, v));
        // Listeners are replaced on every bind, so a recycled holder acts on this item's video and
        // group.
        videoViewHolder.playButton.setOnClickListener(v -> togglePlay(videoViewHolder, v));
    }

    @Override
    public void setExpandableGroup(ExpandableGroup presenter) {
        // Only stores the group; its expanded state is left unchanged.
        this.presenter = presenter;
    }

    private void updatePlayIcon(VideoViewHolder videoViewHolder){
        // The transition is chosen from the current state: expanded gives playingToIdle and
        // collapsed gives idleToPlaying. The state must therefore not have flipped yet.
        videoViewHolder.playButton.setImageResource(
                presenter.isExpanded() ? Drawables.playingToIdle : Drawables.idleToPlaying
        );
        // The cast requires both transition drawables to be Animatable, or it throws
        // ClassCastException. start plays the transition once.
        Animatable an = (Animatable) videoViewHolder.playButton.getDrawable();
        an.start();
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
            // The PDF lives under storage.getTitle(), named by the sanitized link. If that file
            // exists and its download is complete it opens at once.
            File file = new File(storage.getTitle(),
                    AppApplication.sanitizeFileName(video.getAlternateResource()));
            // This check takes the raw link, while the task below is built from the encoded url.
            // For a link with nothing to encode, the two are the same string.
            if (file.exists() && StatusUtil.isCompleted(video.getAlternateResource(), file.getParent(), file.getName())){
                playLocalFile(file);
                return;
            }
            // Built from the same arguments as file, so both name the same path.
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
            // A file on disk whose task status is not COMPLETED is downloaded again rather than
            // opened.
            if (f.exists() && downloadStatus.equals(StatusUtil.Status.COMPLETED)){
                playLocalFile(f);
            }else{
                // The listener carries a TranscriptDownloadCallback on this adapter. The finished
                // file is not opened here, so a later tap opens it.
                DownloadListener dl = NetworkUtils
                        .createDownloadListener(activity, "Downloading Transcript", true,
                        new TranscriptDownloadCallback(this));
                // A running download of the same file is cancelled before it is enqueued again
                if (downloadStatus.equals(StatusUtil.Status.RUNNING)){
                    OkDownload.with().downloadDispatcher().cancel(task.getId());
                }
                task.enqueue(dl);
            }
        }
    }

    private void showPopupMenu(VideoViewHolder videoViewHolder, View v){
        // A new PopupMenu is built on each tap, anchored to the row's menu button.
        PopupMenu popupMenu = new PopupMenu(activity, videoViewHolder.menuButton);
        popupMenu.getMenuInflater().inflate(Menus.mediaOptions, popupMenu.getMenu());
        MenuItem downloadMenuItem = popupMenu.getMenu().findItem(Ids.downloadItem),
        deleteMenuItem = popupMenu.getMenu().findItem(Ids.deleteItem);
        // Exactly one of download and delete is shown, chosen by the repository's state when the
        // menu opens.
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
     * Always returns true, so every click counts as handled. buildRenderersFactory gets false here and true in
     * CompactVideoListAdapter. When offline, download only shows a toast.
     */
    private boolean onMenuItemClick(MenuItem item){
        MediaHelper.initialize(activity);
        // The factory is built before the branch, so the delete dialog's Yes lambda uses this same
        // instance. Other ids reach the return with no action.
        RenderersFactory renderersFactory = MediaHelper.buildRenderersFactory(activity, false);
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
        mediaRepository.delete(activity.getSupportFragmentManager(),
                mediaItem,
                renderersFactory);
        // The success toast follows the delete call directly, without checking any result from the
        // repository.
        Toast.makeText(activity,
                "Media deleted Successfully", Toast.LENGTH_LONG).show();
    }

    /**
     * updatePlayIcon runs before onToggleExpanded, so the animation is picked from the state before
     * the toggle. For example, while playing it shows playingToIdle.
     */
    private void togglePlay(VideoViewHolder videoViewHolder, View v){
        updatePlayIcon(videoViewHolder);
        presenter.onToggleExpanded();
        // The activity receives this group after its expanded state has already flipped.
        activity.collapseOtherGroups(presenter);
    }

    private void playLocalFile(File f){
        // The reading mode falls back to the defaultReadingMode string resource when the
        // preference is unset. TransformerType.fromValue converts the string for the viewer.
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
     * Same animation as updatePlayIcon, applied to the holder that was bound last. It needs a
     * prior bind and a presenter.
     */
    public void refreshPlayIcon(){
        currentViewHolder.playButton.setImageResource(
                presenter.isExpanded() ? Drawables.playingToIdle : Drawables.idleToPlaying
        );
        // As in updatePlayIcon, both transition drawables must be Animatable for this cast to
        // succeed.
        Animatable an = (Animatable) currentViewHolder.playButton.getDrawable();
        an.start();
    }

    @Override
    public int getLayout() {
        return Layouts.videoItem;
    }

    static VideoPlayerActivity getActivity(VideoListAdapter adapter){
        // Static accessor that lets TranscriptDownloadCallback, in the same package, reach the
        // private activity for its toast.
        return adapter.activity;
    }
}
