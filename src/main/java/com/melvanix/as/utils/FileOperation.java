/*
 * Builds unique file paths in the external storage root for a voice recording (.mp3) and a
 * screenshot (.jpg). Each name joins System.nanoTime with the current time formatted as HHmmssSSS.
 * Neither method creates the file or checks the folder.
 */
package com.melvanix.as.utils;

import android.os.Environment;

import java.io.File;

public class FileOperation {
    /**
     * 录音语音保存路径
     * */
    public static String getPath(){
        String str = DateUtil.getCurrentTime("HHmmssSSS");
        String path =  Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +System.nanoTime()+str + ".mp3";
        return path;
    }

    /**
     * 截屏
     * */
    public static String getPathPng(){
        String str = DateUtil.getCurrentTime("HHmmssSSS");
        String path =  Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator +System.nanoTime()+str + ".jpg";
        return path;
    }
}
