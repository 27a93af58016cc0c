/*
 * Serializable record holding a secret, a URL and a mobile number.
 */
package com.melvanix.as.entity;

import java.io.Serializable;

public class BlockInfo implements Serializable {

    public String secret;
    public String url;
    public String mobile;
}
