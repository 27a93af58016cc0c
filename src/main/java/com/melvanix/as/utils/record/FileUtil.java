package com.melvanix.as.utils.record;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Where AudioRecorder keeps a recording: &lt;name&gt;.pcm while recording, &lt;name&gt;.wav when done,
 * both in the app's private "record" folder.
 */
public class FileUtil {

    static String getPcmFileAbsolutePath(String fileName) {
        return new File(getRecordDir(), fileName + ".pcm").getAbsolutePath();
    }

    public static String getWavFileAbsolutePath(String fileName) {
        return new File(getRecordDir(), fileName + ".wav").getAbsolutePath();
    }

    private static File getRecordDir() {
        File dir = new File(Utils.getApp().getFilesDir(), "record");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
