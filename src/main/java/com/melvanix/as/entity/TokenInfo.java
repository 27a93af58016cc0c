/*
 * Pairs a token string with a long expiry time. toString prints the expiry time before the token.
 */
package com.melvanix.as.entity;

import java.io.Serializable;

public class TokenInfo implements Serializable {
    public String token;
    public long expiryTime;

    @Override
    public String toString() {
        return "TokenInfo{" +
                "expiryTime=" + expiryTime +
                ", token='" + token + '\'' +
                '}';
    }
}
