/*
 * Groups minute points under one quote string, with no paging fields.
 */
package com.melvanix.as.entity.market;

import java.io.Serializable;
import java.util.List;

public class MinuteLineList implements Serializable {

    public String quote;
    public List<MinuteLine> items;
}
