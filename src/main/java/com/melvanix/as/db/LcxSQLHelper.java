/*
 * Owns the single SQLite file for the app and creates its search-history and image tables; both DB
 * managers get it through getInstance.
 */
package com.melvanix.as.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LcxSQLHelper extends SQLiteOpenHelper {

    private final static int DATABASE_VERSION = 1;
    private final static String DATABASE_NAME = "LCX.db";

    // 创建搜索记录表
    private final static String SQL_CREATE_SEARCH_HISTORY =
            "CREATE TABLE table_search_history(id INTEGER PRIMARY KEY AUTOINCREMENT,content TEXT,createAt TEXT)";
    // 创建图片表
    private final static String SQL_CREATE_IMAGE_MDB =
            "CREATE TABLE table_image(id INTEGER PRIMARY KEY AUTOINCREMENT,key_ TEXT,path TEXT,md5 TEXT)";
    /**
     * volatile so that double-checked locking publishes a fully built helper, which keeps only the
     * application context.
     */
    private volatile static LcxSQLHelper mInstance = null;


    public static LcxSQLHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (LcxSQLHelper.class) {
                if (mInstance == null) {
                    mInstance = new LcxSQLHelper(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }


    private LcxSQLHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created, so editing these statements leaves
        // installed databases unchanged.
        db.execSQL(SQL_CREATE_SEARCH_HISTORY);
        db.execSQL(SQL_CREATE_IMAGE_MDB);
    }

    /**
     * Called when DATABASE_VERSION rises above the stored version; its body is empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
