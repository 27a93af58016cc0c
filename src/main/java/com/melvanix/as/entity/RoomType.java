/*
 * Describes a room type: its name, area, bedroom, living-room and restroom counts, an image array,
 * detail text and a status code. The id is held as a string.
 */
package com.melvanix.as.entity;

import java.io.Serializable;

public class RoomType implements Serializable {
    //[{"id":1,"name":"1室1厅","areaId":1,"bedroomNum":1,"livingroomNum":1,"restroomNum":0,"detailImg":null,"imgs":"","detail":"","status":1}]
    public String id;
    public String name;
    public Area area;
    /**
     * These are three separate int counts declared on one line.
     */
    public int bedroomNum, livingroomNum, restroomNum;
    public String[] imgs;
    public String detail;
    public int status;
}
