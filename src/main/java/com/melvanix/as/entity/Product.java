/*
 * Wraps a single long product id in a Serializable holder.
 */
package com.melvanix.as.entity;

import java.io.Serializable;

public class Product implements Serializable {
    public long id;//产品ID
}
