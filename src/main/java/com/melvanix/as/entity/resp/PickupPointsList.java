/*
 * One page of pickup points with marker and hasMore; the items are Parcelable, the page
 * Serializable.
 */
package com.melvanix.as.entity.resp;

import java.io.Serializable;
import java.util.List;

public class PickupPointsList implements Serializable {
    public List<PickupPointsModel> list;
    public String marker;
    public boolean hasMore;
}
