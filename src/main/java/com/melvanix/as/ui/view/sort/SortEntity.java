/*
 * Holds one sort option for SortLayout: a title, an int type, and sortType strings. The first
 * sortType string is sent for the DOWN state and the second for UP, so an array needs at least two
 * entries.
 */
package com.melvanix.as.ui.view.sort;

public class SortEntity{
    public SortEntity(){}
    public SortEntity(String title,int type,String[] sortType){
        this.title = title;
        this.type = type;
        this.sortType = sortType;
    }

    public String[] sortType;

    public String title;

    public int type;
}
