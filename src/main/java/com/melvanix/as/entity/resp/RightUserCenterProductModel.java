/*
 * Pairs a product list with a stored productCount that is not derived from that list.
 */
package com.melvanix.as.entity.resp;

import java.io.Serializable;
import java.util.List;

public class RightUserCenterProductModel implements Serializable {
    public List<RightUserProductModel> products;//"products": [],
    public int productCount;//": 0
}
