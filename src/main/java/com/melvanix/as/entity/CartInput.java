/*
 * Wraps a list of rooms, each carrying an item id, a room id and the years given as a string.
 */
package com.melvanix.as.entity;

import java.util.List;

public class CartInput {

    public List<Rooms> rooms;

    public CartInput(List<Rooms> rooms) {
        this.rooms = rooms;
    }

    public static class Rooms {
        public int itemId;
        public String roomId;
        public String years;

        public Rooms(int itemId, String roomId, String years) {
            this.itemId = itemId;
            this.roomId = roomId;
            this.years = years;
        }
    }
}
