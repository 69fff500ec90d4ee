/*
 * Static holder for the current activity and metadata; both methods dereference currentActivity,
 * so it must be set before artwork or the activity class is requested.
 */
package media.player;

import resources.Drawables;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.media.MediaMetadataCompat;

public class PlaybackContext {

    public static Activity currentActivity;
    public static MediaMetadataCompat currentMetadata;
    public static Bitmap loadDefaultArtwork() {
        return BitmapFactory.decodeResource(currentActivity.getResources(), Drawables.defaultArtwork);
    }

    public static Class getActivityClass() {
        return currentActivity.getClass();
    }
}
