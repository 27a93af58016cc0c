/*
 * Serializable holder that pairs a room Type with a vacancy count, a sold rate kept as a String,
 * and a Community.
 */
package com.melvanix.as.entity;

import java.io.Serializable;

public class Types implements Serializable {

    public Type type;
    public int vacantNum;
    public String soldRate;
    public Community area;

    public static class Type implements Serializable {
        public long id;
        public String name;
        public String[] imgs;
    }
}
