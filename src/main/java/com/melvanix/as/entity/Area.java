package com.melvanix.as.entity;

import java.io.Serializable;

/**
 * An Area links to its Community, which in turn carries the City.
 */
public class Area implements Serializable {

    /**
     * id : 1
     * name : 测试小区
     * img : http://img
     * community : {"id":1,"name":"大连","img":"http://img","city":{"code":"DLC","name":"大连"}}
     */

    public int id;
    public String name;
    public String img;
    public Community community;
}
