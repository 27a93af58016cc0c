/*
 * Collects trade-market filter criteria. The numeric criteria are boxed Integer, so any of them
 * can be null instead of a default 0.
 */
package com.melvanix.as.entity;

import java.io.Serializable;

public class TradeMarketFilter implements Serializable {
    public String cityCode;
    public Integer communityId;
    public Integer areaId;
    public Integer startYear;
    public Integer endYear;
    public String roomTypeId;

    public TradeMarketFilter() {
    }

    /**
     * Takes areaId first and cityCode second, which is not the field order. Callers must pass the
     * arguments in this parameter order.
     */
    public TradeMarketFilter(Integer areaId, String cityCode, Integer communityId, String roomTypeId, Integer startYear, Integer endYear) {
        this.areaId = areaId;
        this.cityCode = cityCode;
        this.communityId = communityId;
        this.roomTypeId = roomTypeId;
        this.startYear = startYear;
        this.endYear = endYear;
    }
}
