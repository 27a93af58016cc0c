/*
 * Holds object-storage upload settings: credentials, a session token, bucket, endpoint, key,
 * region, vendor and URL.
 */
package com.melvanix.as.entity;

public class AliResourceBean {

    public String accessKey;
    public String accessSecret;
    public String bucket;
    public String endpoint;
    public String key;
    public String region;
    public String stsToken;

    public String vendor;

    public String url;
}
