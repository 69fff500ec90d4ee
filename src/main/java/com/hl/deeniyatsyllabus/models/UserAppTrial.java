/*
 * Holds one user's app trial record and passes it between Android components as a Parcel. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, so a new field
 * must be added to both at the same position. Only the trial id, user, duration, validity flag and
 * status are carried; trialStartDate and today come back null after unparceling.
 */
package com.hl.deeniyatsyllabus.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.LocalDate;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class UserAppTrial extends AuditLogModel implements Parcelable {
    private Long userTrialId;
    private User user;
    private Long trialDurationDays;
    private LocalDate trialStartDate;
    private Boolean isValid;
    private String trialStatus;
    private LocalDate today;

    public UserAppTrial() {
        super();
    }

    protected UserAppTrial(Parcel in) {
        // A leading marker byte tells whether a long follows: 0 means null, any other value means
        // present. trialDurationDays uses the same scheme.
        if (in.readByte() == 0) {
            userTrialId = null;
        } else {
            userTrialId = in.readLong();
        }
        user = in.readParcelable(User.class.getClassLoader());
        if (in.readByte() == 0) {
            trialDurationDays = null;
        } else {
            trialDurationDays = in.readLong();
        }
        byte tmpIsValid = in.readByte();
        // isValid is packed as a tri-state byte: 0 is null, 1 is true, and 2 (or any other
        // non-zero value) is false.
        isValid = tmpIsValid == 0 ? null : tmpIsValid == 1;
        trialStatus = in.readString();
    }

    public static final Creator<UserAppTrial> CREATOR = new Creator<UserAppTrial>() {
        @Override
        public UserAppTrial createFromParcel(Parcel in) {
            return new UserAppTrial(in);
        }

        @Override
        public UserAppTrial[] newArray(int size) {
            return new UserAppTrial[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (userTrialId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(userTrialId);
        }
        parcel.writeParcelable(user, i);
        if (trialDurationDays == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(trialDurationDays);
        }
        parcel.writeByte((byte) (isValid == null ? 0 : isValid ? 1 : 2));
        parcel.writeString(trialStatus);
    }
}
