/*
 * Makes a user record passable through a Parcel: writeToParcel writes the three strings, and the
 * protected constructor reads them back in the same order.
 */
package com.hl.deeniyatsyllabus.models;

import android.os.Parcel;
import android.os.Parcelable;

/** The backend's user: id, name and e-mail address. */
public class User implements Parcelable {

    private String id;
    private String name;
    private String email;

    public User() {
    }

    /**
     * Reads in the order writeToParcel writes (id, name, email); changing one order without the
     * other puts values into the wrong fields.
     */
    protected User(Parcel in) {
        id = in.readString();
        name = in.readString();
        email = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(email);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR; Android uses it to rebuild Users and arrays of them
     * from a Parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
