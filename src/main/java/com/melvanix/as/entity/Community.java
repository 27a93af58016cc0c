package com.melvanix.as.entity;

import java.io.Serializable;

public class Community implements Serializable {

    /**
     * id : 1
     * name : 测试小区
     * img : http://img
     * city : {"code":"DLC","name":"大连"}
     */

    public int id;
    public String name;
    public String img;
    public City city;
}
