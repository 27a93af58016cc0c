package com.melvanix.as.api;

/**
 * Same contract as ApiCallback, under the name the trade, wallet and goods-order presenters use.
 */
public abstract class LcxCallback<M> extends ApiCallback<M> {
}
