/*
 * Holds one delivery address: recipient, phone, region parts and detail text as strings, with
 * defaultAddress as an int flag.
 */
package com.melvanix.as.entity.resp;

import java.io.Serializable;

public class CommodityUserAddress implements Serializable {
    public String recipientPhoneNumber;
    public String userId;
    public String city;
    public String deleteStatus;
    public String detailAddress;
    public String area;
    public String street;
    public String recipientName;
    public String province;
    public int defaultAddress;
    public String userAddressId;
}
