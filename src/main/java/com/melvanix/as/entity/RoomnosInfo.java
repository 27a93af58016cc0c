/*
 * For one building, lists its unit names and, through Floors, the room numbers found on each
 * floor.
 */
package com.melvanix.as.entity;

import java.util.List;

public class RoomnosInfo {
    public String building;
    public String[] units;
    public List<Floors> floors;

    public static class Floors {
        public int floor;
        public String[] roomNos;
    }
}
