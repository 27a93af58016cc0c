/*
 * Acts as one shared gateway to the app database: it reads the image cache table and inserts,
 * lists, updates and deletes search-history rows. getOpenHelper must run first with a usable
 * context, because the private constructor takes the LcxSQLHelper from the context stored there.
 * Each query opens a cursor, maps rows into new entity objects and closes the cursor before
 * returning.
 */
package com.melvanix.as.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvanix.as.entity.ImageInfo;
import com.melvanix.as.entity.SearchHistoryInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

//图片缓存
public class ImageDBManager {
    private static ImageDBManager manager;
    private LcxSQLHelper mHelper;
    /**
     * Overwritten on every getOpenHelper call but read only by the constructor, so only the first
     * call's context reaches the helper.
     */
    private static WeakReference<Context> weakReference;

    public static ImageDBManager getOpenHelper(Context context) {
        synchronized (ImageDBManager.class) {
            // Set before construction because the constructor reads it; a null context here makes
            // LcxSQLHelper.getInstance throw if no helper exists yet.
            weakReference = new WeakReference<>(context);
            synchronized (ImageDBManager.class) {
                if (manager == null) {
                    manager = new ImageDBManager();
                }
            }
        }
        return manager;
    }

    private ImageDBManager() {
        mHelper = LcxSQLHelper.getInstance(weakReference.get());
    }

    /**
     * 查询全部
     */
    public List<ImageInfo> queryAllData() {
        // Maps key_ to key and path to url for every image row in id order; an empty table gives
        // an empty list.
        SQLiteDatabase db = mHelper.getReadableDatabase();
        String sql = "select * from table_image order by id asc";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor == null)
            return null;
        List<ImageInfo> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            ImageInfo data = new ImageInfo();
            data.id = cursor.getInt(cursor.getColumnIndex("id"));
            data.key = cursor.getString(cursor.getColumnIndex("key_"));
            data.url = cursor.getString(cursor.getColumnIndex("path"));
            data.md5 = cursor.getString(cursor.getColumnIndex("md5"));
            list.add(data);
        }
        cursor.close();
        return list;
    }

    /**
     * 添加
     */
    public long insertData(SearchHistoryInfo data) {
        if (data == null) {
            return -1;
        }
        ContentValues cv = new ContentValues();
        cv.put("content", data.content);
        cv.put("createAt", data.createAt);
        // Returns the new row id, or -1 both for null input and when the insert fails, so callers
        // cannot tell these cases apart.
        return mHelper.getReadableDatabase().insert("table_search_history", null, cv);
    }

    /**
     * 查询条件
     */
    public List<SearchHistoryInfo> getAllByStatus() {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // Keeps history rows whose content equals 0; since each row has a unique id, DISTINCT
        // removes nothing.
        String sql = "select DISTINCT * from table_search_history where content=0 order by id";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor == null)
            return null;
        List<SearchHistoryInfo> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            SearchHistoryInfo data = new SearchHistoryInfo();
            data.id = cursor.getInt(cursor.getColumnIndex("id"));
            data.content = cursor.getString(cursor.getColumnIndex("content"));
            data.createAt = cursor.getString(cursor.getColumnIndex("createAt"));
            list.add(data);
        }
        cursor.close();
        return list;
    }

    /**
     * 判断是否保存过
     */
    public ImageInfo isExist(String key) {
        Cursor cursor = mHelper.getReadableDatabase().query("table_image", null, "key_=?", new String[]{key}, null, null, null);
        if (cursor == null)
            return null;
        ImageInfo data = null;
        // Only the first matching row is mapped; if nothing matches, the method returns null.
        if (cursor.moveToNext()) {
            data = new ImageInfo();
            data.id = cursor.getInt(cursor.getColumnIndex("id"));
            data.key = cursor.getString(cursor.getColumnIndex("key_"));
            data.url = cursor.getString(cursor.getColumnIndex("path"));
            data.md5 = cursor.getString(cursor.getColumnIndex("md5"));
        }
        cursor.close();
        return data;
    }

    /**
     * 修改
     */
    public int modifyValueById(int id, String key, String value) {
        ContentValues cv = new ContentValues();
        cv.put(key, value);
        // key names the column to set, and the result is the count of rows changed, which is 0 for
        // an unknown id.
        return mHelper.getWritableDatabase().update("table_search_history", cv, "id=?", new String[]{String.valueOf(id)});
    }

    /**
     * 删除
     */
    public long deleteData(String id) {
        return mHelper.getReadableDatabase().delete("table_search_history", "id=?", new String[]{id});
    }

    public int delAllData() {
        return mHelper.getReadableDatabase().delete("table_search_history", null, null);
    }
}
