package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities.
 */
public class BaseActivity extends AppCompatActivity {

    // Player members: an activity whose layout holds a StyledPlayerView with id player_view
    // gets an ExoPlayer for its intent data; other activities have none.
    protected com.google.android.exoplayer2.SimpleExoPlayer player;
    protected com.google.android.exoplayer2.ui.StyledPlayerView playerView;
    private boolean playWhenReady = true;

    @Override
    protected void onStart() {
        super.onStart();
        if (player == null && initializePlayer()) onPlaybackStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        releasePlayer();
    }

    protected boolean initializePlayer() {
        if (playerView == null) playerView = findViewById(com.hl.deeniyatsyllabus.R.id.player_view);
        android.net.Uri uri = getIntent().getData();
        if (playerView == null || uri == null) return false;
        playWhenReady = getIntent().getBooleanExtra("auto_play", playWhenReady);
        player = new com.google.android.exoplayer2.SimpleExoPlayer.Builder(this,
                media.MediaHelper.buildRenderersFactory(this, false))
                .setMediaSourceFactory(new com.google.android.exoplayer2.source.DefaultMediaSourceFactory(
                        media.MediaHelper.getDataSourceFactory(this)))
                .build();
        player.addListener(new com.google.android.exoplayer2.Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                handlePlaybackState(state);
            }
        });
        playerView.setPlayer(player);
        playerView.setControllerVisibilityListener(this::onVisibilityChanged);
        player.setMediaItem(com.google.android.exoplayer2.MediaItem.fromUri(uri));
        player.setPlayWhenReady(playWhenReady);
        player.prepare();
        return true;
    }

    public void releasePlayer() {
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
            if (playerView != null) playerView.setPlayer(null);
        }
    }

    /** Plays (or pauses) the intent's media, creating the player if it was released. */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (player == null) initializePlayer();
        if (player != null) player.setPlayWhenReady(playWhenReady);
    }

    /** Called once the player is set up for the current media. */
    public boolean onPlaybackStart() {
        return player != null;
    }

    /** Called with each player state (Player.STATE_BUFFERING, STATE_READY, STATE_ENDED ...). */
    public boolean handlePlaybackState(int playbackState) {
        return true;
    }

    /** Called when the player's controller is shown or hidden. */
    public void onVisibilityChanged(int visibility) {
    }
}
