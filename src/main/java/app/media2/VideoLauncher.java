/*
 * Gathers a video list, an index and display flags, then turns them into an Intent for
 * VideoPlayerActivity whose data URI is the selected video's link, and puts itself in that Intent
 * as a Parcelable extra. An instance is made with from(activity), configured through chained
 * setters that return this, and then started with launch() or turned into an Intent with
 * createIntent.
 */
package app.media2;

import app.core.AppApplication;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.belteza.mediaplayer.model.Video;
import com.belteza.mediaplayer.ui.VideoPlayerActivity;

import java.util.ArrayList;

public class VideoLauncher implements Parcelable {

    private ArrayList<Video> videos;
    private boolean isMuted = false;
    private boolean isFullscreen = false;
    private boolean hasTitle = false;
    private boolean isPlaylistMode = false;
    private String title;
    private int index;
    /**
     * -1 means no child is selected; any value above -1 makes createIntent use the child video at
     * this position under the video at index instead of the parent.
     */
    private int childIndex = -1;
    private boolean autoPlay = true;
    private boolean autoFinish = false;
    /**
     * Not written to the parcel, so an instance restored from a parcel has no activity;
     * createIntent(Activity) takes one explicitly for that case.
     */
    private Activity activity;

    private VideoLauncher() {
    }

    public static VideoLauncher from(Activity activity) {
        VideoLauncher videoManager = new VideoLauncher();
        videoManager.activity = activity;
        return videoManager;
    }

    public void launch() {
        AppApplication.startActivityWithFade(activity, createIntent(), false);
    }

    public VideoLauncher setVideos(ArrayList<Video> videos) {
        this.videos = videos;
        return this;
    }

    public VideoLauncher setTitle(String title) {
        this.hasTitle = true;
        this.title = title;
        return this;
    }

    public int getChildIndex() {
        return childIndex;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Intent createIntent() {
        return createIntent(activity);
    }

    /**
     * videos must be set, and index, plus childIndex when it is above -1, must be in range, since
     * both go straight into get calls. For example, index 2 with childIndex 0 uses the link of the
     * first child of the third video.
     */
    public Intent createIntent(Activity activity) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
        intent.putExtra("auto_play", autoPlay);

        if (childIndex > -1) {
            intent.setData(Uri.parse(videos.get(this.index).getChildVideos().get(childIndex).getVideoLink()));
        } else {
            intent.setData(Uri.parse(videos.get(index).getVideoLink()));
        }

        // The launcher itself travels as the extra, so the receiving side gets back the fields
        // that writeToParcel writes.
        intent.putExtra("VIDEO_MANAGER", this);

        return intent;
    }

    public int getIndex() {
        return index;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }

    public boolean isPlaylistMode() {
        return isPlaylistMode;
    }

    public boolean hasTitle() {
        return hasTitle;
    }

    public boolean isFullscreen() {
        return isFullscreen;
    }

    public boolean isMuted() {
        return isMuted;
    }

    public boolean isAutoFinish() {
        return autoFinish;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly. autoPlay and autoFinish
        // are not written, so a restored instance holds their initial values of true and false.
        dest.writeTypedList(this.videos);
        dest.writeByte((byte) (this.isMuted ? 1 : 0));
        dest.writeByte((byte) (this.isFullscreen ? 1 : 0));
        dest.writeByte((byte) (this.hasTitle ? 1 : 0));
        dest.writeByte((byte) (this.isPlaylistMode ? 1 : 0));
        dest.writeString(this.title);
        dest.writeInt(this.index);
        dest.writeInt(this.childIndex);
    }

    protected VideoLauncher(Parcel in) {
        this.videos = in.createTypedArrayList(Video.CREATOR);
        this.isMuted = in.readByte() != 0;
        this.isFullscreen = in.readByte() != 0;
        this.hasTitle = in.readByte() != 0;
        this.isPlaylistMode = in.readByte() != 0;
        this.title = in.readString();
        this.index = in.readInt();
        this.childIndex = in.readInt();
    }

    public static final Creator<VideoLauncher> CREATOR = new Creator<VideoLauncher>() {
        @Override
        public VideoLauncher createFromParcel(Parcel source) {
            return new VideoLauncher(source);
        }

        @Override
        public VideoLauncher[] newArray(int size) {
            return new VideoLauncher[size];
        }
    };

    /**
     * A negative value is ignored and leaves the previous index in place, which is 0 if setIndex
     * was never called with a valid value.
     */
    public VideoLauncher setIndex(int index) {
        if (index >= 0) {
            this.index = index;
        }
        return this;
    }

}
