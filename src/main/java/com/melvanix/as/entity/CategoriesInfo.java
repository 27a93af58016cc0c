/*
 * Category record that passes between Android components as a Parcel, written and read in the
 * order createdAt, name, id, priority, status.
 */
package com.melvanix.as.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoriesInfo implements Parcelable {

    public long createdAt;
    public String name;
    public int id;
    public int priority;
    public int status;

    /**
     * Field order here must match writeToParcel exactly, or values land in the wrong fields.
     */
    protected CategoriesInfo(Parcel in) {
        createdAt = in.readLong();
        name = in.readString();
        id = in.readInt();
        priority = in.readInt();
        status = in.readInt();
    }

    public static final Creator<CategoriesInfo> CREATOR = new Creator<CategoriesInfo>() {
        @Override
        public CategoriesInfo createFromParcel(Parcel in) {
            return new CategoriesInfo(in);
        }

        @Override
        public CategoriesInfo[] newArray(int size) {
            return new CategoriesInfo[size];
        }
    };

    /**
     * Only name is set; createdAt, id, priority and status stay 0.
     */
    public CategoriesInfo(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(createdAt);
        parcel.writeString(name);
        parcel.writeInt(id);
        parcel.writeInt(priority);
        parcel.writeInt(status);
    }
}
