/*
 * Holds one video entry's descriptive strings, start and end positions, optional content,
 * file-code, alternate-resource and page fields, and a list of nested child entries, and lets it
 * cross Android component boundaries as a Parcelable. The parcel constructor reads fields in the
 * same order that writeToParcel writes them. Children are written and read through the same
 * CREATOR, so nested entries of any depth round-trip.
 */
package com.belteza.mediaplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

public class Video implements Parcelable {
    // region VARIABLES
    private @Getter @Setter String videoTitle;
    private @Getter @Setter String videoDescription;
    private @Getter @Setter String videoCoverLink;
    private @Getter @Setter String videoListingType;
    private @Getter @Setter String videoLink;
    private @Getter @Setter String videoDuration;
    private @Getter @Setter String videoSize;
    private @Getter @Setter long videoStart;
    private @Getter @Setter long videoEnd;
    private @Getter @Setter String contentType;
    private @Getter @Setter String fileCode;
    private @Getter @Setter String alternateResourceType;
    private @Getter @Setter String alternateResource;
    private @Getter @Setter int pageNo;
    /**
     * Starts empty because the parcel constructor appends into this existing list instead of
     * creating one.
     */
    private @Getter @Setter ArrayList<Video> childVideos = new ArrayList<>();

    // endregion

    // region CONSTRUCTORS
    public Video() {
    }

    /**
     * Delegates to the full constructor with an empty alternate resource type and resource and a
     * page number of 1. contentType and fileCode stay null.
     */
    public Video(String videoTitle, String videoDescription,
                 String videoCoverLink, String videoListingType,
                 String videoLink, String videoDuration,
                 String videoSize, long videoStart,
                 long videoEnd) {
        this(videoTitle, videoDescription, videoCoverLink, videoListingType, videoLink, videoDuration,
                videoSize, videoStart, videoEnd, "", "",1);
    }

    /**
     * contentType, fileCode and childVideos are not taken here: the first two stay null and the
     * children start empty until the setters are used.
     */
    public Video(String videoTitle, String videoDescription, String videoCoverLink, String videoListingType,
                 String videoLink, String videoDuration, String videoSize, long videoStart, long videoEnd,
                 String alternateResourceType, String alternateResource, int pageNo) {
        this.videoTitle = videoTitle;
        this.videoDescription = videoDescription;
        this.videoCoverLink = videoCoverLink;
        this.videoListingType = videoListingType;
        this.videoLink = videoLink;
        this.videoDuration = videoDuration;
        this.videoSize = videoSize;
        this.videoStart = videoStart;
        this.videoEnd = videoEnd;
        this.alternateResourceType = alternateResourceType;
        this.alternateResource = alternateResource;
        this.pageNo = pageNo;
    }
    // endregion

    // region PARCELABLE

    public Video(Parcel in) {
        // Parcel values are positional, so this sequence must match writeToParcel exactly; adding
        // or reordering a field on only one side shifts every later value.
        videoTitle = in.readString();
        videoDescription = in.readString();
        videoCoverLink = in.readString();
        videoListingType = in.readString();
        videoLink = in.readString();
        videoDuration = in.readString();
        videoSize = in.readString();
        videoStart = in.readLong();
        videoEnd = in.readLong();
        contentType = in.readString();
        fileCode = in.readString();
        alternateResourceType = in.readString();
        alternateResource = in.readString();
        pageNo = in.readInt();
        // Each child is rebuilt through Video.CREATOR, which calls this constructor again, so
        // grandchildren are read the same way.
        in.readTypedList(childVideos,
                Video.CREATOR);
    }

    /**
     * Android looks up this static field by name to unparcel Video instances and arrays of them.
     */
    public static final Parcelable.Creator<Video> CREATOR
            = new Parcelable.Creator<Video>() {

        @Override
        public Video createFromParcel(Parcel parcel) {
            return new Video(parcel);
        }

        @Override
        public Video[] newArray(int i) {
            return new Video[i];
        }

    };

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoTitle);
        dest.writeString(videoDescription);
        dest.writeString(videoCoverLink);
        dest.writeString(videoListingType);
        dest.writeString(videoLink);
        dest.writeString(videoDuration);
        dest.writeString(videoSize);
        dest.writeLong(videoStart);
        dest.writeLong(videoEnd);
        dest.writeString(contentType);
        dest.writeString(fileCode);
        dest.writeString(alternateResourceType);
        dest.writeString(alternateResource);
        dest.writeInt(pageNo);
        // writeTypedList calls writeToParcel on each child, recursing through the whole tree.
        dest.writeTypedList(childVideos);
    }
    // endregion
}
