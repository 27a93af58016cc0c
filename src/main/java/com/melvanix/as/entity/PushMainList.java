/*
 * Declares a class with no fields and no methods.
 */
package com.melvanix.as.entity;

public class PushMainList {
}
