/*
 * Holds approval and audit fields (status, who created, modified and approved a record, and when)
 * for models that extend it, and writes them to and reads them from an Android Parcel. Each
 * optional field goes into the parcel as a presence byte, followed by its value only when the byte
 * is 1. Dates travel as epoch milliseconds through AppApplication helpers, and users travel as
 * nested Parcelables. The protected Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.hl.deeniyatsyllabus.models;

import app.core.CsvColumn;
import app.core.AppApplication;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.ZonedDateTime;

import lombok.Getter;
import lombok.Setter;

/**
 * Declares no CREATOR, so a concrete subclass has to supply one, pass its Parcel to the protected
 * constructor and call super.writeToParcel first, so that these fields come before its own.
 */
public abstract class AuditLogModel implements Parcelable {

    @CsvColumn
    @Getter
    @Setter
    private String approvalStatus;
    @CsvColumn
    @Getter
    @Setter
    private User createdBy;
    @CsvColumn
    @Getter
    @Setter
    private ZonedDateTime createdDate;
    @CsvColumn
    @Getter
    @Setter
    private User modifiedBy;
    @CsvColumn
    @Getter
    @Setter
    private ZonedDateTime modifiedDate;
    @CsvColumn
    @Getter
    @Setter
    private User approvedBy;
    @CsvColumn
    @Getter
    @Setter
    private ZonedDateTime approvedDate;

    public AuditLogModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written with no presence byte, because writeString stores null itself.
        dest.writeString(this.approvalStatus);
        // Pattern for each optional field: byte 0 means null with nothing after it; byte 1 is
        // followed by the value.
        if (this.createdBy == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeParcelable(this.createdBy, flags);
        }
        if (this.createdDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // The date is stored only as an epoch-millisecond long; the reader rebuilds it with
            // AppApplication.fromEpochMillis.
            dest.writeLong(AppApplication.toEpochMillis(this.createdDate));
        }
        if (this.modifiedBy == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeParcelable(this.modifiedBy, flags);
        }
        if (this.modifiedDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(AppApplication.toEpochMillis(this.modifiedDate));
        }
        if (this.approvedBy == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeParcelable(this.approvedBy, flags);
        }
        if (this.approvedDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(AppApplication.toEpochMillis(this.approvedDate));
        }
    }

    /**
     * Reads back in the write order: status, then the creator, created date, modifier, modified
     * date, approver and approved date, each behind its presence byte.
     */
    protected AuditLogModel(Parcel in) {
        this.approvalStatus = in.readString();
        if (in.readByte() == 0) {
            this.createdBy = null;
        } else {
            // User's class loader lets the nested Parcelable be found when the parcel is read in
            // another context.
            this.createdBy = in.readParcelable(User.class.getClassLoader());
        }
        if (in.readByte() == 0) {
            this.createdDate = null;
        } else {
            this.createdDate = AppApplication.fromEpochMillis(in.readLong());
        }
        if (in.readByte() == 0) {
            this.modifiedBy = null;
        } else {
            this.modifiedBy = in.readParcelable(User.class.getClassLoader());
        }
        if (in.readByte() == 0) {
            this.modifiedDate = null;
        } else {
            this.modifiedDate = AppApplication.fromEpochMillis(in.readLong());
        }
        if (in.readByte() == 0) {
            this.approvedBy = null;
        } else {
            this.approvedBy = in.readParcelable(User.class.getClassLoader());
        }
        if (in.readByte() == 0) {
            this.approvedDate = null;
        } else {
            this.approvedDate = AppApplication.fromEpochMillis(in.readLong());
        }
    }
}
