package com.melvanix.as.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pickup point of a goods order. Parcelable, so SelfAddressDialog can take a list in its bundle.
 */
public class SelfAddressInfo implements Parcelable {
    public String province;
    public String city;
    public String area;
    public String address;
    public int productPickupPointId;

    protected SelfAddressInfo(Parcel in) {
        province = in.readString();
        city = in.readString();
        area = in.readString();
        address = in.readString();
        productPickupPointId = in.readInt();
    }

    public static final Creator<SelfAddressInfo> CREATOR = new Creator<SelfAddressInfo>() {
        @Override
        public SelfAddressInfo createFromParcel(Parcel in) {
            return new SelfAddressInfo(in);
        }

        @Override
        public SelfAddressInfo[] newArray(int size) {
            return new SelfAddressInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as read in the Parcel constructor
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(address);
        dest.writeInt(productPickupPointId);
    }
}
