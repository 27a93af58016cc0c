/*
 * Serializable entrustment record with a year range, hours, estimated and limit prices, a room
 * type and a serial.
 */
package com.melvanix.as.entity;

import java.io.Serializable;

public class Entrust implements Serializable {

    public long serial;

    public int startYear;

    public int endYear;

    public int hours;

    public double estimatePrice;

    public double limitPrice;

    public String roomTypeId;

    /**
     * serial comes last here even though it is declared first, so positional callers must pass it
     * at the end.
     */
    public Entrust(int startYear, int endYear, int hours, double estimatePrice, double limitPrice, String roomTypeId, long serial) {
        this.startYear = startYear;
        this.endYear = endYear;
        this.hours = hours;
        this.estimatePrice = estimatePrice;
        this.limitPrice = limitPrice;
        this.roomTypeId = roomTypeId;
        this.serial = serial;
    }
}
