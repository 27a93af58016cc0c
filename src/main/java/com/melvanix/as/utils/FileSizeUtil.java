package com.melvanix.as.utils;

import java.io.File;

public class FileSizeUtil {
    /**
     * Size of a file, or of everything in a folder, in the unit sizeType names: 1 B, 2 KB, 3 MB,
     * 4 GB.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long bytes = getSize(new File(filePath));
        switch (sizeType) {
            case 2:
                return bytes / 1024d;
            case 3:
                return bytes / (1024d * 1024);
            case 4:
                return bytes / (1024d * 1024 * 1024);
            default:
                return bytes;
        }
    }

    private static long getSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
