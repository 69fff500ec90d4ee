/*
 * Carries a device record (id, name, key, Google token and OS) across Android Parcels. The id is
 * Long, so it is written with a presence byte; the four strings are written directly, and
 * writeString handles null. The protected Parcel constructor reads the fields back in the same
 * order, and CREATOR calls it.
 */
package com.hl.deeniyatsyllabus.models;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Getter;
import lombok.Setter;

/**
 * The only declared constructor takes a Parcel, so Java adds no implicit no-argument one; the
 * shown code creates instances only through CREATOR.
 */
public class Device implements Parcelable {

    @Getter
    @Setter
    private Long deviceId;
    @Getter
    @Setter
    private String deviceName;
    @Getter
    @Setter
    private String deviceKey;
    @Getter
    @Setter
    private String googleToken;
    @Getter
    @Setter
    private String deviceOs;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Byte 0 marks a null id; byte 1 is followed by the long value. For example, id 42 writes
        // 1 and then 42.
        if (this.deviceId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.deviceId);
        }
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceKey);
        dest.writeString(this.googleToken);
        dest.writeString(this.deviceOs);
    }

    /**
     * Must read in the same order as writeToParcel, or the later strings shift into the wrong
     * fields.
     */
    protected Device(Parcel in) {
        if (in.readByte() == 0) {
            this.deviceId = null;
        } else {
            this.deviceId = in.readLong();
        }
        this.deviceName = in.readString();
        this.deviceKey = in.readString();
        this.googleToken = in.readString();
        this.deviceOs = in.readString();
    }

    /**
     * Android calls this to rebuild Device objects and arrays when it unmarshals a parcel.
     */
    public static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel source) {
            return new Device(source);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
