/*
 * Serializable community with its id, name, image and city.
 */
package com.melvanix.as.entity;

import java.io.Serializable;

public class CommunityDetail implements Serializable {

    public int id;
    public String name;
    public String img;

    public City city;
}
