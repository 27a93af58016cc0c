/*
 * Holds whether a PIN is set, together with a signature string.
 */
package com.melvanix.as.entity;

import java.io.Serializable;

public class SecurityInfo implements Serializable {

    public boolean hasPin;
    public String signature;
}
