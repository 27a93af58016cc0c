/*
 * Pairs a room id with its years, both as strings, and prints both fields in toString.
 */
package com.melvanix.as.entity;

public class CartRooms {

    public String roomId;
    public String years;

    public CartRooms(String roomId, String years) {
        this.roomId = roomId;
        this.years = years;
    }

    @Override
    public String toString() {
        return "CartRooms{" +
                "roomId='" + roomId + '\'' +
                ", years='" + years + '\'' +
                '}';
    }
}
