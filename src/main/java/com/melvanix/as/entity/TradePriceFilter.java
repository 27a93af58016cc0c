/*
 * Bundles search criteria for trade prices. Boxed types let any criterion be left null, and the
 * class is Serializable so it can be passed whole.
 */
package com.melvanix.as.entity;

import java.io.Serializable;

public class TradePriceFilter implements Serializable {
    public Integer areaId;
    public String cityCode;
    public Integer communityId;
    public String roomTypeId;
    public Integer startYear;
    public Integer endYear;
    public Integer serial;

    /**
     * Five of the parameters are Integer, so swapping two of them still compiles; keep the
     * argument order.
     */
    public TradePriceFilter(Integer areaId, String cityCode, Integer communityId, String roomTypeId, Integer startYear, Integer endYear, Integer serial) {
        this.areaId = areaId;
        this.cityCode = cityCode;
        this.communityId = communityId;
        this.roomTypeId = roomTypeId;
        this.startYear = startYear;
        this.endYear = endYear;
        this.serial = serial;
    }
}
