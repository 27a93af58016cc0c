/*
 * Serializable group of communities together with the city they belong to.
 */
package com.melvanix.as.entity;

import java.io.Serializable;
import java.util.List;

public class CommunitiesInfo implements Serializable {

    /**
     * communities : [{"id":1,"name":"测试小区","img":"http://img","city":{"code":"DLC","name":"大连"}}]
     * city : {"code":"DLC","name":"大连"}
     */

    public City city;
    public List<Community> communities;
}
