/*
 * Holds one address entry with an id, several name and location strings, an int level and pid, all
 * as plain fields.
 */
package com.melvanix.as.entity.resp;

import java.io.Serializable;

public class AddressSelectItemModel implements Serializable {
    public int id;
    public String fullname;
    public String location;
    public String managename;
    public String name;
    public String shi;
    public String sheng;
    public String xian;
    public int level;
    public int pid;
}
