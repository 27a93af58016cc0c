/*
 * Article record that can cross Android component boundaries as a Parcel; writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.melvanix.as.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Article implements Parcelable{

    public long createdAt;
    public String img;
    public long releasedAt;
    public boolean top;
    public String intro;
    public String id;
    public Category category;
    public String title;
    public String url;
    public int status;
    public String detail;
    public long topTime;

    /**
     * Reads fields in exactly the order writeToParcel writes them; category is not parceled, so an
     * unparceled Article has a null category.
     */
    protected Article(Parcel in) {
        createdAt = in.readLong();
        img = in.readString();
        releasedAt = in.readLong();
        // top travels as one byte, 1 for true and 0 for false, and any nonzero byte reads back as
        // true.
        top = in.readByte() != 0;
        intro = in.readString();
        id = in.readString();
        title = in.readString();
        url = in.readString();
        status = in.readInt();
        detail = in.readString();
        topTime = in.readLong();
    }

    /**
     * Required by Parcelable so Android can rebuild Article objects and arrays from a Parcel.
     */
    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(createdAt);
        parcel.writeString(img);
        parcel.writeLong(releasedAt);
        parcel.writeByte((byte) (top ? 1 : 0));
        parcel.writeString(intro);
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(url);
        parcel.writeInt(status);
        parcel.writeString(detail);
        parcel.writeLong(topTime);
    }

    /**
     * An inner class, not a static one, so each instance is tied to an enclosing Article.
     */
    public class Category {
        public int id;
        public String name;
    }

    @Override
    public String toString() {
        // Includes category, which prints as its default object string because Category does not
        // override toString.
        return "Article{" +
                "createdAt=" + createdAt +
                ", img='" + img + '\'' +
                ", releasedAt=" + releasedAt +
                ", top=" + top +
                ", intro='" + intro + '\'' +
                ", id='" + id + '\'' +
                ", category=" + category +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", status=" + status +
                ", detail='" + detail + '\'' +
                ", topTime=" + topTime +
                '}';
    }
}
