/*
 * One page of ProductDetails with hasMore and marker.
 */
package com.melvanix.as.entity.resp;

import com.melvanix.as.entity.ProductDetails;

import java.util.List;

public class ProductResp {
    public List<ProductDetails> list;
    public boolean hasMore;
    public String marker;
}
