/*
 * Drives AudioPlaybackService under Robolectric, both directly through its mediaSessionCallback
 * and, through boundService, as the client that PlaybackController connects with. setUp registers
 * the podcast URL with the MediaPlayer and MediaMetadataRetriever shadows so that preparing it
 * reports a 1000 ms track, and serviceWithQueuedPodcast repeats what a client sends before
 * playing: the item in the root hints, then the queued item. installSessionService replaces the
 * MediaSessionManager's system service with proxies that carry controller calls into the session
 * callback, which is what lets PlaybackController and the notification buttons reach the service.
 * Tests usually idle the main looper after a command so that posted work runs before the
 * assertions.
 */
package com.hl.deeniyatsyllabus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.session.MediaSessionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import androidx.media.MediaBrowserServiceCompat;

import com.belteza.mediaplayer.service.media.mediaaudio.AudioPlaybackService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

import app.core.PlaybackController;
import media.player.MediaPlayerPlayback;
import media.player.PlaybackContext;
import media.player.PlaybackNotificationManager;

/**
 * Audio: AudioPlaybackService plays the item a client names in the root hint "MEDIA_META_DATA",
 * and the drawer's Podcasts item (PlaybackController) drives it as a media-browser client.
 * MediaPlayer and MediaMetadataRetriever are Robolectric's shadows, told about the podcast URL.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioTest extends AppHost {

    private Application app;
    private String url;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The shadows below are keyed on this exact string, and it is the same resource the
        // service and PlaybackController play.
        url = app.getString(R.string.podcast_url);
        // MediaInfo(1000, 0) gives a 1000 ms duration and no preparation delay, so an asynchronous
        // prepare finishes on the next looper idle; without an entry the shadow player refuses the
        // data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The retriever reports the same 1000 that the metadata duration assertion expects.
        ShadowMediaMetadataRetriever.addMetadata(url, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        Robolectric.buildActivity(Activity.class).setup();
    }

    /** What a MediaBrowserCompat client sends before it plays: the item in the root hints, then the queued item. */
    private AudioPlaybackService serviceWithQueuedPodcast() {
        // PlaybackContext.currentActivity is static shared state, and each call replaces it with a
        // freshly set-up activity.
        PlaybackContext.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        AudioPlaybackService service = Robolectric.buildService(AudioPlaybackService.class).create().get();
        MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "podcast")
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, "Podcast")
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, url)
                .build();
        Bundle rootHints = new Bundle();
        rootHints.putParcelable("MEDIA_META_DATA", metadata);
        // A null root would mean the service refused the client, so a non-null root shows that the
        // hint was accepted.
        assertNotNull(service.onGetRoot(app.getPackageName(), Process.myUid(), rootHints));
        // The item is queued only after onGetRoot, in the client's order;
        // playWithoutRootHintItemLeavesServiceIdle shows that a queued item alone does not play.
        service.mediaSessionCallback.onAddQueueItem(metadata.getDescription());
        return service;
    }

    @Test
    public void serviceStartedWithRootHintPlaysAndPostsNotification() {
        AudioPlaybackService service = serviceWithQueuedPodcast();
        // onPlay prepares the player asynchronously, and the idle that follows lets the prepared
        // callback start playback.
        service.mediaSessionCallback.onPlay();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(service.playerAdapter.isPlaying());
        assertEquals(1000L, service.playerAdapter.getMetadata().getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        // 412 is the foreground notification id; tap and the removal check look the notification
        // up by the same number.
        assertEquals(412, shadowOf(service).getLastForegroundNotificationId());
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // Headphones unplugged: the noisy-output broadcast pauses playback.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        // The noisy-output receiver runs on the main looper, so it is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.playerAdapter.isPlaying());
    }

    /**
     * Play pressed again while the podcast prepares, after the player reported an error, and after
     * the source could not be opened: each plays. Robolectric's player then asserts where Android's
     * throws, on a start in a wrong state.
     */
    @Test
    public void playAgainWhilePreparingOrAfterFailurePlays() throws Exception {
        AudioPlaybackService service = serviceWithQueuedPodcast();
        MediaPlayerPlayback playback = (MediaPlayerPlayback) service.playerAdapter;
        service.mediaSessionCallback.onPlay();
        // ASSERT is switched on only after the first onPlay, so the second onPlay, which arrives
        // while the player is still preparing, fails the test if it starts the player in a wrong
        // state.
        shadowOf(playback.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        service.mediaSessionCallback.onPlay();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(playback.isPlaying());

        // The shadow stays SILENT while the injected error is handled, and ASSERT is put back for
        // the play that follows.
        shadowOf(playback.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.SILENT);
        shadowOf(playback.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        shadowOf(playback.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        service.mediaSessionCallback.onPlay();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(playback.isPlaying());

        service.mediaSessionCallback.onStop();
        // addException makes the next setDataSource for this URL throw, so the play after the stop
        // cannot open its source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("offline"));
        service.mediaSessionCallback.onPlay();
        // The failure surfaces through the session as STATE_ERROR.
        assertEquals(PlaybackStateCompat.STATE_ERROR, service.mediaSession.getController().getPlaybackState().getState());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(ShadowMediaPlayer.class, "exceptions")).clear();
        shadowOf(playback.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        service.mediaSessionCallback.onPlay();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(playback.isPlaying());
    }

    /** A client whose root hints name no item: queueing and playing leaves the service idle, and it ends cleanly. */
    @Test
    public void playWithoutRootHintItemLeavesServiceIdle() {
        // A currentMetadata left over from an earlier service would supply an item, so it is
        // cleared and the empty hints become the only source.
        ReflectionHelpers.setStaticField(AudioPlaybackService.class, "currentMetadata", null);
        ServiceController<AudioPlaybackService> controller = Robolectric.buildService(AudioPlaybackService.class).create();
        AudioPlaybackService service = controller.get();
        // The root is still given with empty hints; only playback has nothing to play.
        assertNotNull(service.onGetRoot(app.getPackageName(), Process.myUid(), new Bundle()));
        service.mediaSessionCallback.onAddQueueItem(new MediaDescriptionCompat.Builder().setMediaId("podcast").build());
        service.mediaSessionCallback.onPlay();
        assertFalse(service.playerAdapter.isPlaying());
        // Destroying a service that never played must not throw.
        controller.destroy();
    }

    /** The playback service, bound to whoever connects to it as a media browser. */
    private AudioPlaybackService boundService() throws Exception {
        // This must run before create(), because the session that create() builds calls
        // createSession on whatever mService holds at that moment.
        installSessionService();
        // Mapping this uid to the app's package lets the media-browser service's package-and-uid
        // check accept the connecting client.
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        AudioPlaybackService service = Robolectric.buildService(AudioPlaybackService.class).create().get();
        // Every bindService for this component now gets the binder the service returns for the
        // media-browser interface, so PlaybackController's connection lands on this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioPlaybackService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        return service;
    }

    @Test
    public void podcastsToggleStartsThenPausesAndResetStops() throws Exception {
        AudioPlaybackService service = boundService();

        // From idle, toggle connects, takes the podcast URL into PlaybackContext.currentMetadata
        // and plays once the looper has run.
        PlaybackController.toggle();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.playerAdapter.isPlaying());
        assertEquals(url, String.valueOf(PlaybackContext.currentMetadata.getDescription().getMediaUri()));
        assertEquals(412, shadowOf(service).getLastForegroundNotificationId());

        // A second toggle on a playing podcast pauses it, and the session reports STATE_PAUSED.
        PlaybackController.toggle();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.playerAdapter.isPlaying());
        assertEquals(PlaybackStateCompat.STATE_PAUSED,
                service.mediaSession.getController().getPlaybackState().getState());

        // reset releases the player, which leaves mediaPlayer null, and the service stops itself.
        PlaybackController.reset();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((MediaPlayerPlayback) service.playerAdapter).mediaPlayer);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** The podcast notification's buttons reach the service through the manifest's MediaButtonReceiver. */
    @Test
    public void notificationButtonsPausePlayAndStop() throws Exception {
        AudioPlaybackService service = boundService();
        PlaybackController.toggle();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.playerAdapter.isPlaying());

        // Each tap sends the button's PendingIntent through the manifest's MediaButtonReceiver and
        // idles, so the state can be checked straight after it.
        tap("Pause");
        assertFalse(service.playerAdapter.isPlaying());
        tap("Play");
        assertTrue(service.playerAdapter.isPlaying());
        tap("Stop");
        assertNull(((MediaPlayerPlayback) service.playerAdapter).mediaPlayer);
        // After Stop, the notification with id 412 is gone from the manager.
        assertNull("the notification is removed", shadowOf(app.getSystemService(NotificationManager.class)).getNotification(412));
    }

    /** A state that allows no skipping: the notification's compact view shows play and stop. */
    @Test
    public void notificationWithoutSkipActionsShowsPlayAndStopCompact() {
        AudioPlaybackService service = serviceWithQueuedPodcast();
        // The state carries only STATE_PAUSED and sets no actions, so skipping is not allowed.
        Notification notification = new PlaybackNotificationManager(service, PlaybackContext.currentMetadata)
                .buildNotification(PlaybackContext.currentMetadata, new PlaybackStateCompat.Builder()
                        .setState(PlaybackStateCompat.STATE_PAUSED, 0, 1f).build(), service.getSessionToken());
        // The compact extras hold indices into notification.actions: play at the first index and
        // stop at the second.
        int[] compact = notification.extras.getIntArray(Notification.EXTRA_COMPACT_ACTIONS);
        assertEquals("Play", notification.actions[compact[0]].title.toString());
        assertEquals("Stop", notification.actions[compact[1]].title.toString());
    }

    /** Taps the button with that title on the podcast notification. */
    private void tap(String title) throws Exception {
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(412);
        for (Notification.Action action : notification.actions) {
            // contentEquals is used because an action title is a CharSequence, not necessarily a
            // String.
            if (title.contentEquals(action.title)) {
                action.actionIntent.send();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + title + " button");
    }

    /**
     * Robolectric answers the system's media-session service with an inert proxy, so commands a
     * MediaController sends would go nowhere. This stand-in carries them to the session's
     * callback, as the system service does (getFlags, play, pause, stop, sendCommand, sendMediaButton).
     */
    private void installSessionService() throws Exception {
        // Every proxy is defined in the test's class loader.
        ClassLoader loader = getClass().getClassLoader();
        // These binder interfaces are not in the public SDK, so they are loaded by name and called
        // only through reflection.
        Class<?> callbackClass = Class.forName("android.media.session.ISessionCallback");
        Class<?> sessionClass = Class.forName("android.media.session.ISession");
        Class<?> controllerClass = Class.forName("android.media.session.ISessionController");
        Class<?> managerClass = Class.forName("android.media.session.ISessionManager");
        // The manager answers only createSession; any other call falls through to the handler's
        // zero values.
        Object manager = Proxy.newProxyInstance(loader, new Class<?>[]{managerClass}, handler((m, a) -> {
            if (!m.getName().equals("createSession")) return NONE;
            // createSession's second argument is taken as the session callback that every
            // forwarded command is invoked on.
            Object callback = a[1];
            // A one-element array lets the lambdas share the flags: setFlags on the session writes
            // it and getFlags on the controller reads it.
            long[] flags = {0};
            Object controller = Proxy.newProxyInstance(loader, new Class<?>[]{controllerClass}, handler((cm, ca) -> {
                if (cm.getName().equals("getFlags")) return flags[0];
                if (cm.getName().equals("sendMediaButton")) {
                    // ca[0] is the calling package and ca[1] the KeyEvent, wrapped in an
                    // ACTION_MEDIA_BUTTON intent together with this process's pid and uid.
                    callbackClass.getMethod("onMediaButtonFromController", String.class, int.class, int.class, Intent.class)
                            .invoke(callback, ca[0], Process.myPid(), Process.myUid(),
                                    new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, (KeyEvent) ca[1]));
                    // true reports the button as delivered.
                    return true;
                }
                // play -> onPlay, pause -> onPause, stop -> onStop, sendCommand -> onCommand
                String name = cm.getName().equals("sendCommand") ? "onCommand"
                        : "on" + Character.toUpperCase(cm.getName().charAt(0)) + cm.getName().substring(1);
                // A callback matches by name and by taking two more parameters than the controller
                // call, for the inserted pid and uid: pause(package) has one argument and
                // onPause(package, pid, uid) has three, with the remaining arguments copied in
                // from position 3.
                for (Method target : callbackClass.getMethods()) {
                    if (target.getName().equals(name) && ca != null && target.getParameterCount() == ca.length + 2) {
                        Object[] args = new Object[ca.length + 2];
                        args[0] = ca[0];
                        args[1] = Process.myPid();
                        args[2] = Process.myUid();
                        System.arraycopy(ca, 1, args, 3, ca.length - 1);
                        target.invoke(callback, args);
                        return null;
                    }
                }
                // No matching callback leaves the call unanswered, so it gets a zero value.
                return NONE;
            }));
            return Proxy.newProxyInstance(loader, new Class<?>[]{sessionClass}, handler((sm, sa) -> {
                // Returning the controller proxy lets a MediaController built from the session
                // token send its commands through it.
                if (sm.getName().equals("getController")) return controller;
                // An int flag is widened into the long slot that getFlags returns.
                if (sm.getName().equals("setFlags")) flags[0] = (Integer) sa[0];
                return NONE;
            }));
        }));
        // Only this manager instance is changed, so only sessions created after this call use the
        // proxies.
        ReflectionHelpers.setField(app.getSystemService(MediaSessionManager.class), "mService", manager);
    }

    /**
     * NONE marks an unanswered call apart from a real null answer, such as a forwarded void call
     * returning null.
     */
    private static final Object NONE = new Object();

    /**
     * Reflection throws checked exceptions, which a plain lambda could not.
     */
    private interface Call {
        Object call(Method method, Object[] args) throws Exception;
    }

    /** Object methods and asBinder answered plainly; other unanswered calls return zero values. */
    private static InvocationHandler handler(Call call) {
        // One Binder per handler is returned from every asBinder call, so each proxy keeps a
        // single binder identity.
        Binder binder = new Binder();
        return (proxy, method, args) -> {
            switch (method.getName()) {
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                case "toString": return "session-service stand-in";
                case "asBinder": return binder;
                default: break;
            }
            Object result = call.call(method, args);
            if (result != NONE) return result;
            // Unanswered calls get false, 0L, 0 or 0f for those four primitive returns, and null
            // for any other type, void included.
            Class<?> type = method.getReturnType();
            if (type == boolean.class) return false;
            if (type == long.class) return 0L;
            if (type == int.class) return 0;
            if (type == float.class) return 0f;
            return null;
        };
    }
}
