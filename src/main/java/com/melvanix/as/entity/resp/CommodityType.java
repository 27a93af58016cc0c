/*
 * Describes one commodity category with a string id, name, image, creation time and int delete
 * status.
 */
package com.melvanix.as.entity.resp;

import java.io.Serializable;

public class CommodityType implements Serializable {
    public String commodityTypeName;
    public String commodityTypeImage;
    public String commodityTypeId;
    public long createAt;
    public int deleteStatus;

}
