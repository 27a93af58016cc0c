/*
 * Stores the user's search history in table_search_history through the shared LcxSQLHelper, with
 * one lazily created manager per process. getOpenHelper must run first with a usable context,
 * because the private constructor builds the helper from the context saved there. Every query
 * opens a cursor, copies rows into new SearchHistoryInfo objects and closes the cursor before
 * returning; writes return row ids or counts from SQLite.
 */
package com.melvanix.as.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvanix.as.entity.SearchHistoryInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchDBManager {
    private static SearchDBManager manager;
    private LcxSQLHelper mHelper;
    /**
     * Replaced on every getOpenHelper call yet read only during construction, so later contexts
     * are ignored.
     */
    private static WeakReference<Context> weakReference;

    public static SearchDBManager getOpenHelper(Context context) {
        synchronized (SearchDBManager.class) {
            // Must be set before the constructor runs, because the constructor reads it; a null
            // context throws in LcxSQLHelper.getInstance while no helper exists.
            weakReference = new WeakReference<>(context);
            synchronized (SearchDBManager.class) {
                if (manager == null) {
                    manager = new SearchDBManager();
                }
            }
        }
        return manager;
    }

    private SearchDBManager() {
        mHelper = LcxSQLHelper.getInstance(weakReference.get());
    }

    /**
     * 查询全部
     */
    public List<SearchHistoryInfo> queryAllHistory() {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        String sql = "select * from table_search_history order by id asc";
        // Returns all rows, lowest id first; an empty table yields an empty list rather than null.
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
     * 添加
     */
    public long insertData(SearchHistoryInfo data) {
        if (data == null) {
            return -1;
        }
        ContentValues cv = new ContentValues();
        cv.put("content", data.content);
        cv.put("createAt", data.createAt);
        // Yields the new row id, or -1 for null data as well as for a failed insert.
        return mHelper.getReadableDatabase().insert("table_search_history", null, cv);
    }

    /**
     * 查询条件
     */
    public List<SearchHistoryInfo> getAllByStatus() {
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // Only rows whose content equals 0; DISTINCT drops nothing because every id is unique.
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
    public SearchHistoryInfo isExist(String q) {
        // Fetches only id and content, so the returned object's createAt stays null; an exact
        // match is required and only the first hit is used.
        Cursor cursor = mHelper.getReadableDatabase().query("table_search_history", new String[]{"id", "content"}, "content=?", new String[]{q}, null, null, null);
        if (cursor == null)
            return null;
        SearchHistoryInfo data = null;
        if (cursor.moveToNext()) {
            data = new SearchHistoryInfo();
            data.id = cursor.getInt(cursor.getColumnIndex("id"));
            data.content = cursor.getString(cursor.getColumnIndex("content"));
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
        // key is taken as the column name; the result is the number of rows changed, for example 0
        // when id 42 does not exist.
        return mHelper.getWritableDatabase().update("table_search_history", cv, "id=?", new String[]{String.valueOf(id)});
    }

    /**
     * 删除
     */
    public long deleteData(String id) {
        return mHelper.getReadableDatabase().delete("table_search_history", "id=?", new String[]{id});
    }

    public int delAllData() {
        // With no where clause, every history row is deleted.
        return mHelper.getReadableDatabase().delete("table_search_history", null, null);
    }
}
