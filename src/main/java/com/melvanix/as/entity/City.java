package com.melvanix.as.entity;

import java.io.Serializable;

public class City implements Serializable {

    /**
     * code : DLC
     * name : 大连
     */

    public String code;
    /**
     * Defaults to an empty string, so a City built locally has a non-null name.
     */
    public String name = "";
}
