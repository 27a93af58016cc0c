/*
 * Describes an app release: its download file, whether the update is forced, notes, sale time,
 * version and URL.
 */
package com.melvanix.as.entity;

public class AppInfo {

    public File file;

    public static class File {
        public String name;
        public int size;
        public String url;
    }

    public boolean force;
    public String notes;
    public long saleTime;
    public String url;
    public String version;
}
