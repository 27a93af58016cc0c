/*
 * Describes one commodity: name, price and specification, shelf, delete, distribution and
 * restriction codes as ints, total, locked and sold counts, a type id, a creation time and image
 * fields kept as strings.
 */
package com.melvanix.as.entity.resp;

import java.io.Serializable;

public class CommodityDetail implements Serializable {
    public String commodityImageBanner;
    public int commodityLockCount;
    public String commodityImageList;
    public String commodityName;
    public double commodityPrice;
    public int commodityShelfStatus;
    public String commoditySpecification;
    public int commodityTotalCount;
    public int commodityDistributionType;
    public int commoditySoldCount;
    public String commodityImageDetail;
    public int commodityTypeId;
    public int commodityId;
    public long commodityCreateDate;
    public int commodityDeleteStatus;
    public int commodityRestrictionType;

}
