/*
 * Carries one video's url, player type, thumbnail, active flag and duration, all as strings,
 * through a Parcel. The constructor and writeToParcel must keep the same field order.
 */
package com.hl.deeniyatsyllabus.models;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class VideoDetail implements Parcelable {
    String url;
    String playerType ;
    String thumbnail ;
    String isActive ;
    String duration ;




    protected VideoDetail(Parcel in) {
        url = in.readString();
        playerType = in.readString();
        thumbnail = in.readString();
        isActive = in.readString();
        duration = in.readString();
    }

    public static final Creator<VideoDetail> CREATOR = new Creator<VideoDetail>() {
        @Override
        public VideoDetail createFromParcel(Parcel in) {
            return new VideoDetail(in);
        }

        @Override
        public VideoDetail[] newArray(int size) {
            return new VideoDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(playerType);
        dest.writeString(thumbnail);
        dest.writeString(isActive);
        dest.writeString(duration);
    }

    /**
     * Active only when the stored text is exactly "1". Null, "0", "true" or " 1" all count as
     * inactive.
     */
    public boolean isActive(){
        return isActive != null && isActive.equals("1");
    }
}
