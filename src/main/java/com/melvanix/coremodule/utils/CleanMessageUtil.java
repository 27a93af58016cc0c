/*
 * Measures and empties the app's internal cache directory and, only while external storage is
 * mounted, its external one. Both operations walk directory trees recursively. Sizes are summed in
 * bytes and turned into text of the form "0K", "KB", "MB" or "GB". Deleting empties each directory
 * but keeps the directory itself.
 */
package com.melvanix.coremodule.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and cleanup of the app's cache folders (internal and external cache dirs).
 */
public class CleanMessageUtil {

    /**
     * Total size of both cache dirs, formatted like "0K", "1.25MB".
     */
    public static String getTotalCacheSize(Context context) {
        // getFolderSize returns 0 for null or missing folders, so no check is needed here.
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir() can also return null; the null guards in the helpers cover that.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes everything inside dir; dir itself is kept.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Subfolders are emptied first because File.delete() fails on a directory that is not
            // empty.
            if (child.isDirectory()) {
                deleteDir(child);
            }
            // delete() results are ignored, so files that cannot be removed are skipped silently.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles() returns null on an I/O error, which counts as size 0.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        // For example, 1310720 bytes gives kb = 1280, which is not below 1, then mb = 1.25, which
        // is below 1 after one more division. That yields "1.25MB".
        double kb = size / 1024;
        // Anything under 1024 bytes reports "0K".
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(Double.toString(kb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(Double.toString(mb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        // GB is the largest unit, so 2048 GB prints as "2048.00GB".
        return new BigDecimal(Double.toString(gb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
