package com.melvanix.as.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * A room with its sellable years (items). isExpand and isGetData are list state of the property
 * screen, productDetails is loaded there on demand.
 */
public class RoomBean implements Serializable {
    public String id;
    public String building;
    public String unit;
    public String roomNo;
    public int floor;
    public Area area;
    public RoomType roomType;
    public List<Items> items;
    public List<ProductDetails> productDetails;
    public boolean isExpand;
    public boolean isGetData;

    /**
     * One year of a room. Serializable because ShoppingInfo is, Parcelable for YearDialog's bundle.
     */
    public static class Items implements Serializable, Parcelable {
        public int year;
        public double price;
        public double originalPrice;
        public int status;//1 可售
        public boolean selected;

        public Items(int year, int price, int status, boolean selected) {
            this.year = year;
            this.price = price;
            this.status = status;
            this.selected = selected;
        }

        protected Items(Parcel in) {
            year = in.readInt();
            price = in.readDouble();
            originalPrice = in.readDouble();
            status = in.readInt();
            selected = in.readByte() != 0;
        }

        public static final Creator<Items> CREATOR = new Creator<Items>() {
            @Override
            public Items createFromParcel(Parcel in) {
                return new Items(in);
            }

            @Override
            public Items[] newArray(int size) {
                return new Items[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as read in the Parcel constructor
            dest.writeInt(year);
            dest.writeDouble(price);
            dest.writeDouble(originalPrice);
            dest.writeInt(status);
            dest.writeByte((byte) (selected ? 1 : 0));
        }
    }
}
