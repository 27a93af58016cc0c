/*
 * Describes one room: availability, several price figures, the area and room type, and its
 * building, unit, floor and number. It supports two transport paths. Java serialization carries
 * every field. The Parcelable path carries only the eight fields that writeToParcel writes, so
 * after a Parcel round trip the area, roomType, originalPrice, discount and minOriginalPrice come
 * back as null or 0.
 */
package com.melvanix.as.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RoomInfo implements Parcelable, Serializable {
    public int availableNum;
    public float totalAmount, minOriginalPrice;//原价
    public float originalPrice, discount;//折扣价
    public float minAmount;
    public Area area;
    public RoomType roomType;
    public String building;
    public String unit;
    public String id;
    public int floor;
    public String roomNo;

    /**
     * Sets only area and roomType; the rest keep default values.
     */
    public RoomInfo(Area area, RoomType roomType) {
        this.area = area;
        this.roomType = roomType;
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them: four strings, an int, two
     * floats, an int. Adding a field means adding it at the same position in both methods, or
     * later values will be read into the wrong fields.
     */
    protected RoomInfo(Parcel in) {
        id = in.readString();
        building = in.readString();
        unit = in.readString();
        roomNo = in.readString();
        availableNum = in.readInt();
        totalAmount = in.readFloat();
        minAmount = in.readFloat();
        floor = in.readInt();
    }

    /**
     * Android finds this field by its exact name, CREATOR, when it rebuilds a RoomInfo from a
     * Parcel. newArray returns an array whose slots are all null.
     */
    public static final Creator<RoomInfo> CREATOR = new Creator<RoomInfo>() {
        @Override
        public RoomInfo createFromParcel(Parcel in) {
            return new RoomInfo(in);
        }

        @Override
        public RoomInfo[] newArray(int size) {
            return new RoomInfo[size];
        }
    };

    /**
     * Returns 0 because only strings and numbers are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(building);
        dest.writeString(unit);
        dest.writeString(roomNo);
        dest.writeInt(availableNum);
        dest.writeFloat(totalAmount);
        dest.writeFloat(minAmount);
        dest.writeInt(floor);
    }


    /**
     * The leading newline puts each room on its own line when a list is printed. area and roomType
     * are printed through their own toString; RoomType does not override it.
     */
    @Override
    public String toString() {
        return "\nRoomInfo{" +
                "id='" + id + '\'' +
                ", building='" + building + '\'' +
                ", unit='" + unit + '\'' +
                ", roomNo='" + roomNo + '\'' +
                ", availableNum=" + availableNum +
                ", totalAmount=" + totalAmount +
                ", minAmount=" + minAmount +
                ", area=" + area +
                ", roomType=" + roomType +
                '}';
    }
}
