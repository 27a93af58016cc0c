/*
 * Holds one pickup point's address parts, id, delete status and contact fields, and moves them
 * through an Android Parcel. writeToParcel and the Parcel constructor handle the same nine fields
 * in the same order, and CREATOR rebuilds an instance by calling that constructor.
 */
package com.melvanix.as.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class PickupPointsModel implements Parcelable {

    public String address;
    public String province;
    public String area;
    public String city;
    public String street;
    public int commodityPickupPointId;
    public int deleteStatus;
    public String principal;
    public String principalPhone;

    /**
     * Reads values by position, so adding or reordering a field means changing both this and
     * writeToParcel at the same position; otherwise every later field receives the wrong value.
     */
    protected PickupPointsModel(Parcel in) {
        address = in.readString();
        province = in.readString();
        area = in.readString();
        city = in.readString();
        street = in.readString();
        commodityPickupPointId = in.readInt();
        deleteStatus = in.readInt();
        principal = in.readString();
        principalPhone = in.readString();
    }

    /**
     * Android's Parcelable contract needs this static CREATOR; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<PickupPointsModel> CREATOR = new Creator<PickupPointsModel>() {
        @Override
        public PickupPointsModel createFromParcel(Parcel in) {
            return new PickupPointsModel(in);
        }

        @Override
        public PickupPointsModel[] newArray(int size) {
            return new PickupPointsModel[size];
        }
    };

    /**
     * Returning 0 says the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as read in the Parcel constructor
        dest.writeString(address);
        dest.writeString(province);
        dest.writeString(area);
        dest.writeString(city);
        dest.writeString(street);
        dest.writeInt(commodityPickupPointId);
        dest.writeInt(deleteStatus);
        dest.writeString(principal);
        dest.writeString(principalPhone);
    }
}
