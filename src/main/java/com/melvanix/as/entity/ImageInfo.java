/*
 * Maps image records to a local table: the constants give the table and column names, and the
 * instance fields carry one row.
 */
package com.melvanix.as.entity;

public class ImageInfo {
    public static final String DB_TABLE_NAME = "table_image";
    public static final String DB_ID = "id";
    public static final String DB_PATH = "path";
    public static final String DB_MD5 = "md5";
    public static final String DB_KEY = "key_";
    public static final String KEY_SIGN = "key_signature";

    public int id ;
    public String key;
    public String url;
    public String md5;

    public ImageInfo() {
    }

    /**
     * Sets only url and md5; id stays 0 and key stays null until assigned.
     */
    public ImageInfo( String url, String md5) {
        this.url = url;
        this.md5 = md5;
    }
}
