/*
 * Hosts a media player screen inside a FrameLayout. It inflates hl_player_view, wires the play and
 * download buttons, and switches the player and controls between full-size landscape params and
 * cached portrait params whenever the orientation changes. A download click opens a
 * TrackSelectionDialog for the Activity intent's data. That dialog's neutral button passes the
 * matching download's download.a.b to h_2.y together with ExoPlayerDownloadService. The inner
 * ErrorMessageProvider turns playback errors into user-facing strings, and the host context must
 * be an Activity because several paths cast it.
 */
package com.belteza.mediaplayer.ui.views;

import media.MediaHelper;
import media.PlaybackHolder;
import app.media2.TrackSelectionDialog;
import res.Drawables;
import res.Ids;
import res.Layouts;
import res.Strings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Z_2;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.n0_2;
import com.google.android.exoplayer2.o0_2;
import com.google.android.exoplayer2.offline.d_2;
import com.google.android.exoplayer2.offline.h_2;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.x0_2;
import com.belteza.mediaplayer.util.ExoPlayerDownloadService;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import k3.f_2;

import n3.j_2;

/**
 * Implements StyledPlayerControlView.m_2 through n(int), and initViews registers this view with
 * playerView through setControllerVisibilityListener.
 */
public class HLPlayerView extends FrameLayout  implements StyledPlayerControlView.m_2 {
    public Context context;
    private View rootView;
    private LinearLayout headerLayout;
    private CircularProgressBar progressBar;
    protected TextView titleView;
    private ImageView downloadButton;
    private ImageView downloadIcon;
    private ImageView playButton;
    protected LinearLayout controlsContainer;
    /**
     * Portrait layout params of player_layout and controls_layout, captured once by
     * updateLayoutForOrientation and null until its first call.
     */
    private ViewGroup.LayoutParams playerLayoutParams = null;
    private ViewGroup.LayoutParams controlsLayoutParams = null;
    /**
     * Activity intent saved by onDownloadClick and read again by onDownloadDialogButton, so both
     * use the same data URI.
     */
    private Intent intent;
    private f_2.d_2 downloadHelper;
    private f_2 downloadManager;
    protected StyledPlayerView playerView;

    protected x0_2 player;
    /**
     * True from the moment a download dialog is shown until its dismiss listener runs, which keeps
     * repeated clicks from opening a second dialog.
     */
    private boolean dialogShowing;
    private com.google.android.exoplayer2.upstream.a_2.a_3 dataSourceFactory;



    private boolean playWhenReady;
    private int resumeWindowIndex;
    private long resumePosition;

    public HLPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HLPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Puts the resume fields into a no-resume state: not playing when ready, window index -1, and
     * a fixed sentinel position; initViews calls it as its last step.
     */
    private void resetPlaybackState() {
        playWhenReady = false;
        resumeWindowIndex = -1;
        resumePosition = -9223372036854775807L;
    }


    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // With a null parent the inflated root's own layout attributes are not turned into params,
        // so addView gives it this FrameLayout's default params.
        rootView = LayoutInflater.from(context).inflate(Layouts.hl_player_view,null);
        // Must run before the findViewById calls below, which search this view's children rather
        // than rootView.
        addView(rootView);

        /** Init views **/
        headerLayout = findViewById(o0_2.b);
        initViews();

        /** Set default layout**/
        updateLayoutForOrientation();
    }
    private void onPlayClick(View view) {
        startPlayback();
    }

    private void onDownloadClick(View view) {
        // Does nothing while a dialog is already open or when
        // TrackSelectionDialog.hasSupportedTracks rejects downloadManager.
        if (!dialogShowing && TrackSelectionDialog.hasSupportedTracks(downloadManager)) {
            MediaHelper.ensureInitialized(context);
            PlaybackHolder playbackHolder = MediaHelper.getPlaybackHolder(context);
            // Set before the dialog is built so that a fast second click already sees it;
            // onDownloadDismissed clears it.
            dialogShowing = true;
            // Throws ClassCastException if the view was created with a non-Activity context; the
            // intent is kept for the button callback.
            intent = ((Activity) context).getIntent();
            // The click lambda captures playbackHolder so the neutral button can look up the
            // download later; the last argument is playbackHolder.lookupDownload applied to Z_2.b
            // of the intent's data.
            TrackSelectionDialog trackSelectionDialog =
                    TrackSelectionDialog.newInstance(
                            downloadManager,
                            /* onDismissListener= */ this::onDownloadDismissed,
                            /* onClickListener=*/ (dialog, which) -> onDownloadDialogButton(playbackHolder,dialog, which),
                            playbackHolder.lookupDownload(Z_2.b(intent.getData())));
            // A second cast: the context must also be an androidx.appcompat.app.c_2, or this line
            // throws.
            trackSelectionDialog.n2(((androidx.appcompat.app.c_2) context).u0(),
                    /* tag= */ null);
        }
    }

    private void onDownloadDismissed(DialogInterface dialogInterface) {
        dialogShowing = false;
    }

    private void onDownloadDialogButton(PlaybackHolder playbackHolder,DialogInterface dialogInterface, int which)
    {
        // Only the neutral button acts; any other button index does nothing here.
        if (DialogInterface.BUTTON_NEUTRAL==which) {
            d_2 download = playbackHolder.getDownload(intent.getData());
            // A null result, when the holder has no download for the intent's URI, skips both the
            // call and the icon change.
            if (download!=null) {
                h_2.y(context,
                        ExoPlayerDownloadService.class,
                        download.a.b,
                        false);
                downloadIcon.setImageResource(Drawables.ic_download);
            }
        }
    }

    private void onFullscreenClick(View view) {
        toggleOrientation();
    }

    private void updateLayoutForOrientation() {
        // Runs from init and on every configuration change and repeats all its steps each time, so
        // hiding the two extra buttons and setting the click listener must stay repeatable.
        LinearLayout controls = findViewById(o0_2.a);
        ImageButton fullScreen = controls.findViewById(o0_2.c);
        /* Hide un-necessary controls */
        ImageButton vrcontrol = controls.findViewById(o0_2.d);
        ImageButton cast = controls.findViewById(o0_2.e);
        vrcontrol.setVisibility(GONE);
        cast.setVisibility(GONE);
        fullScreen.setVisibility(VISIBLE);

        // Margins are edited on this params object and applied by controls.setLayoutParams at the
        // end; changing the fields alone would not trigger a relayout.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) controls.getLayoutParams();
        // Cached on the first pass, before landscape replaces them, and restored on every portrait
        // one, so the layout can return to them after landscape.
        if (playerLayoutParams == null)
            playerLayoutParams = findViewById(Ids.player_layout).getLayoutParams();
        if (controlsLayoutParams == null)
            controlsLayoutParams = findViewById(Ids.controls_layout).getLayoutParams();

        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            lp.setMargins(0,0,0,0);

            // -1 is MATCH_PARENT, so both layouts fill their parent; this assumes that parent is a
            // ConstraintLayout, as the params type implies.
            findViewById(Ids.player_layout).setLayoutParams(new ConstraintLayout.LayoutParams(-1,-1));
            findViewById(Ids.controls_layout).setLayoutParams(new ConstraintLayout.LayoutParams(-1,-1));
            fullScreen.setImageResource(n0_2.b);

        } else {
            // Restores the params cached on the first pass; if that pass ran in landscape they are
            // still the inflated ones, because caching happens before any replacement.
            findViewById(Ids.player_layout).setLayoutParams(playerLayoutParams);
            findViewById(Ids.controls_layout).setLayoutParams(controlsLayoutParams);

            lp.setMargins(0,0,0,0);
            fullScreen.setImageResource(n0_2.a);
        }
        // Re-set on each pass; the new lambda replaces the previous listener, so one click never
        // fires twice.
        fullScreen.setOnClickListener(v-> onFullscreenClick(v));
        controls.setLayoutParams(lp);
    }

    /**
     * Public, but also called from init; calling it again rebinds the listeners, rebuilds
     * downloadHelper and resets the resume fields.
     */
    public void initViews() {
        dataSourceFactory = MediaHelper.getDataSourceFactory(context);
        controlsContainer = rootView.findViewById(Ids.controls_container);
        titleView = rootView.findViewById(Ids.title);
        downloadButton = rootView.findViewById(Ids.download_button);
        downloadIcon = rootView.findViewById(Ids.download_icon);
        playButton=rootView.findViewById(Ids.play_button);
        progressBar=rootView.findViewById(Ids.progress_bar);
        
        playButton.setOnClickListener(view-> onPlayClick(view));
        downloadButton.setOnClickListener(view-> onDownloadClick(view));

        playerView = rootView.findViewById(Ids.player_view);
        // n(int) below implements the interface this view is registered under here.
        playerView.setControllerVisibilityListener(this);
        playerView.setErrorMessageProvider(new ErrorMessageProvider());
        playerView.requestFocus();

        downloadHelper=new f_2.e_2(context)
                .T(true)
                .U(true)
                .w();
        resetPlaybackState();
    }

    @Override
    public void n(int i) {
        controlsContainer.setVisibility(i);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after super so the layout is rebuilt from the orientation that
        // updateLayoutForOrientation reads from the context's resources.
        updateLayoutForOrientation();
    }

    public void toggleOrientation() {
        // Requests the opposite of the current orientation, using the USER_ variants that still
        // follow the user's rotation settings; the layout itself changes only when the resulting
        // configuration change arrives.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        } else {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        }
    }

    public void startPlayback() {
        // A no-op while player is null; the play button reaches this through onPlayClick.
        if (player!=null)
            player.q(true);
    }

    /**
     * Registered on playerView in initViews; maps a playback error to a pair whose first element
     * is always 0 and whose second is the message.
     */
    private class ErrorMessageProvider implements j_2<PlaybackException> {

        @Override
        public Pair<Integer, String> a(PlaybackException e) {
            String errorString = context.getString(Strings.error_generic);
            Throwable cause = e.getCause();
            // Only a DecoderInitializationException cause gets a specific message; any other
            // cause, null included, keeps error_generic.
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                /* Special case for decoder initialization failures.*/
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                        (MediaCodecRenderer.DecoderInitializationException) cause;
                // With no codecInfo, the query-failure check comes before the secure flag. For
                // example, a cause with secureDecoderRequired true and mime type video/avc that is
                // not a query failure yields error_no_secure_decoder formatted with video/avc.
                if (decoderInitializationException.codecInfo == null) {
                    if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                        errorString = context.getString(Strings.error_querying_decoders);
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        errorString =
                                context.getString(Strings.error_no_secure_decoder, decoderInitializationException.mimeType);
                    } else {
                        errorString =
                                context.getString(Strings.error_no_decoder, decoderInitializationException.mimeType);
                    }
                } else {
                    // With codecInfo present, the message is built from codecInfo.a instead of the
                    // mime type.
                    errorString =
                            context.getString(
                                    Strings.error_instantiating_decoder, decoderInitializationException.codecInfo.a);
                }
            }
            return Pair.create(0, errorString);
        }
    }
    public void setOnPlaybackListener(PlaybackListener playbackListener) {

    }

    public void setOnPauseListener(PauseListener pauseListener) {

    }

    public void setOnStopListener(StopListener stopListener) {

    }



    public interface PlaybackListener {

    }

    public interface PauseListener {

    }

    public interface StopListener {

    }


}
