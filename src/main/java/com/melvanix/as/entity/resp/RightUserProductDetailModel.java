/*
 * Describes one detail record for a user: start and end dates as longs, an int status, a number
 * string, the editor, and location names.
 */
package com.melvanix.as.entity.resp;

import java.io.Serializable;

public class RightUserProductDetailModel  implements Serializable {
    public long endDate;
    public String editBy;
    public String areaName;
    public int id;
    public String number;
    public long createAt;
    public int status;
    public int userId;
    public long startDate;
    public int userRightProductId;//用户权益产品表ID(存储权益具体明细表ID)
    public String cityName;
    public int productId;////权益产品表ID
    public String communityName;
}
