/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.melvanix.as.entity;

public class TradeQuotation {
}
