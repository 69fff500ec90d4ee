/*
 * Models a product purchase, built either from a billing-library Purchase or from an Android
 * Parcel, and written back to a Parcel. Nullable numbers go into the parcel behind a presence
 * byte, nullable booleans as one three-state byte, and strings and lists directly. Related objects
 * (purchase type, product type, user) are nested Parcelables. expiresOn is neither written nor
 * read, so it is always null after a parcel round trip.
 */
package com.hl.deeniyatsyllabus.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.billingclient.api.Purchase;

import java.time.LocalDate;
import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

public class ProductPurchase implements Parcelable {

    @Getter
    @Setter
    private Long productPurchaseId;
    @Getter
    @Setter
    private String purchaseToken;
    @Getter
    @Setter
    private String orderId;
    /**
     * Sent as a string list; a null list is read back as null by createStringArrayList.
     */
    @Getter
    @Setter
    private ArrayList<String> productSkus;
    @Getter
    @Setter
    private Long purchaseTime;
    @Getter
    @Setter
    private Integer purchaseState;
    @Getter
    @Setter
    private Boolean isAcknowledged;
    @Getter
    @Setter
    private LocalDate expiresOn;
    @Getter
    @Setter
    private Boolean isAutoRenewing;
    @Getter
    @Setter
    private String developerPayload;
    @Getter
    @Setter
    private String obfuscatedaccountid;
    @Getter
    @Setter
    private String obfuscatedprofileid;
    @Getter
    @Setter
    private PurchaseType purchaseType;
    @Getter
    @Setter
    private ProductType productType;
    @Getter
    @Setter
    private User user;
    @Getter
    @Setter
    private String purchaseStatus;

    public ProductPurchase() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format, and the Parcel constructor mirrors it one step at a
     * time.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.productPurchaseId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.productPurchaseId);
        }
        dest.writeString(this.purchaseToken);
        dest.writeString(this.orderId);
        dest.writeStringList(this.productSkus);
        if (this.purchaseTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.purchaseTime);
        }
        if (this.purchaseState == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.purchaseState);
        }
        // Three-state byte: 0 means null, 1 means true and 2 means false; for example,
        // isAcknowledged false writes 2.
        dest.writeByte((byte) (this.isAcknowledged == null ? 0 : this.isAcknowledged ? 1 : 2));
        dest.writeByte((byte) (this.isAutoRenewing == null ? 0 : this.isAutoRenewing ? 1 : 2));
        dest.writeString(this.developerPayload);
        dest.writeString(this.obfuscatedaccountid);
        dest.writeString(this.obfuscatedprofileid);
        // writeParcelable records the object's class name before its contents and handles null, so
        // these three need no presence byte.
        dest.writeParcelable(this.purchaseType, flags);
        dest.writeParcelable(this.productType, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.purchaseStatus);
    }

    protected ProductPurchase(Parcel in) {
        if (in.readByte() == 0) {
            this.productPurchaseId = null;
        } else {
            this.productPurchaseId = in.readLong();
        }
        this.purchaseToken = in.readString();
        this.orderId = in.readString();
        // Read back as a new ArrayList, or null if null was written.
        this.productSkus = in.createStringArrayList();
        if (in.readByte() == 0) {
            this.purchaseTime = null;
        } else {
            this.purchaseTime = in.readLong();
        }
        if (in.readByte() == 0) {
            this.purchaseState = null;
        } else {
            this.purchaseState = in.readInt();
        }
        byte tmpIsAcknowledged = in.readByte();
        // Byte 0 becomes null, byte 1 becomes true, and any other value becomes false.
        this.isAcknowledged = tmpIsAcknowledged == 0 ? null : tmpIsAcknowledged == 1;
        byte tmpIsAutoRenewing = in.readByte();
        this.isAutoRenewing = tmpIsAutoRenewing == 0 ? null : tmpIsAutoRenewing == 1;
        this.developerPayload = in.readString();
        this.obfuscatedaccountid = in.readString();
        this.obfuscatedprofileid = in.readString();
        // Each nested object is read with its own class's loader, in the order purchase type,
        // product type, user.
        this.purchaseType = in.readParcelable(PurchaseType.class.getClassLoader());
        this.productType = in.readParcelable(ProductType.class.getClassLoader());
        this.user = in.readParcelable(User.class.getClassLoader());
        this.purchaseStatus = in.readString();
    }

    /**
     * Copies the purchase token, order id, SKUs, time, state, flags, payload and the two
     * account/profile values from the billing Purchase; productPurchaseId, expiresOn,
     * purchaseType, productType, user and purchaseStatus stay null.
     */
    public ProductPurchase(Purchase purchase) {
        this.purchaseToken = purchase.g();
        this.orderId = purchase.c();
        this.productSkus = purchase.i();
        this.purchaseTime = purchase.f();
        this.purchaseState = purchase.e();
        this.isAcknowledged = purchase.j();
        this.isAutoRenewing = purchase.k();
        this.developerPayload = purchase.b();
        this.obfuscatedaccountid = purchase.a().a();
        this.obfuscatedprofileid = purchase.a().b();
    }


    /**
     * Android calls this to rebuild ProductPurchase objects and arrays when it unmarshals a
     * parcel.
     */
    public static final Parcelable.Creator<ProductPurchase> CREATOR = new Parcelable.Creator<ProductPurchase>() {
        @Override
        public ProductPurchase createFromParcel(Parcel source) {
            return new ProductPurchase(source);
        }

        @Override
        public ProductPurchase[] newArray(int size) {
            return new ProductPurchase[size];
        }
    };
}
