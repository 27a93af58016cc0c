/*
 * Records one push-notification device registration; every field, including the ids and the update
 * time, is a string.
 */
package com.melvanix.as.entity;

public class PushDeviceInfo {
    public String id;
    public String userId;
    public String devicePlatform;
    public String deviceToken;
    public String updatedAt;

}
