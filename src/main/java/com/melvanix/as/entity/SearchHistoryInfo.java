/*
 * Stores search-history rows in a local table: the constants name the table and columns, and each
 * instance holds one row. createAt is kept as text even though the constructor takes a long.
 */
package com.melvanix.as.entity;

public class SearchHistoryInfo {
    public static final String DB_TABLE_NAME = "table_search_history";
    public static final String DB_ID = "id";
    public static final String DB_CONTENT = "content";
    public static final String DB_CREATE_AT = "createAt";

    public int id ;
    public String content;
    public String createAt;

    public SearchHistoryInfo() {
    }

    /**
     * Turns the long time into its decimal text, so 1500 is stored as "1500". id stays 0 until it
     * is read back from the table.
     */
    public SearchHistoryInfo(String content, long createAt) {
        this.content = content;
        this.createAt = String.valueOf(createAt);
    }

    @Override
    public String toString() {
        return "\nSearchHistoryInfo{" +
                "id=" + id +
                ", content='" + content + '\'' +
                ", createAt='" + createAt + '\'' +
                '}';
    }
}
