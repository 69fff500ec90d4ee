/*
 * Carries an entitlement record (numeric id, code and description) across Android Parcels.
 * writeToParcel stores the nullable id behind a presence byte, then writes the two strings. The
 * protected Parcel constructor reads them back in that order, and CREATOR calls it.
 */
package com.hl.deeniyatsyllabus.models;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Getter;
import lombok.Setter;

public class Entitlement implements Parcelable {

    @Getter
    @Setter
    private Long entitlementId;
    @Getter
    @Setter
    private String entitlementCode;
    @Getter
    @Setter
    private String entitlementDescription;

    public Entitlement() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Byte 0 stands for a null id with no long after it; byte 1 is followed by the id.
        if (this.entitlementId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.entitlementId);
        }
        dest.writeString(this.entitlementCode);
        dest.writeString(this.entitlementDescription);
    }

    /**
     * The read order has to match the write order: presence byte, optional id, code, then
     * description.
     */
    protected Entitlement(Parcel in) {
        if (in.readByte() == 0) {
            this.entitlementId = null;
        } else {
            this.entitlementId = in.readLong();
        }
        this.entitlementCode = in.readString();
        this.entitlementDescription = in.readString();
    }

    /**
     * Android calls this to rebuild Entitlement objects and arrays when it unmarshals a parcel.
     */
    public static final Parcelable.Creator<Entitlement> CREATOR = new Parcelable.Creator<Entitlement>() {
        @Override
        public Entitlement createFromParcel(Parcel source) {
            return new Entitlement(source);
        }

        @Override
        public Entitlement[] newArray(int size) {
            return new Entitlement[size];
        }
    };
}
