/*
 * Carries a purchase-type record (numeric id and name) across Android Parcels. writeToParcel
 * writes a presence byte for the nullable id, then the id if present, then the name. The protected
 * Parcel constructor reads in that order, and CREATOR calls it for nested reads such as those in
 * ProductPurchase.
 */
package com.hl.deeniyatsyllabus.models;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Getter;
import lombok.Setter;

public class PurchaseType implements Parcelable {

    @Getter
    @Setter
    private Long purchaseTypeId;
    @Getter
    @Setter
    private String purchaseTypeName;

    public PurchaseType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Byte 0 means the id was null and no long follows; byte 1 is followed by the id.
        if (this.purchaseTypeId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.purchaseTypeId);
        }
        dest.writeString(this.purchaseTypeName);
    }

    /**
     * Reads the presence byte first; reading the name before it would misalign the data.
     */
    protected PurchaseType(Parcel in) {
        if (in.readByte() == 0) {
            this.purchaseTypeId = null;
        } else {
            this.purchaseTypeId = in.readLong();
        }
        this.purchaseTypeName = in.readString();
    }

    /**
     * Android calls this to rebuild PurchaseType objects and arrays when it unmarshals a parcel.
     */
    public static final Parcelable.Creator<PurchaseType> CREATOR = new Parcelable.Creator<PurchaseType>() {
        @Override
        public PurchaseType createFromParcel(Parcel source) {
            return new PurchaseType(source);
        }

        @Override
        public PurchaseType[] newArray(int size) {
            return new PurchaseType[size];
        }
    };
}
