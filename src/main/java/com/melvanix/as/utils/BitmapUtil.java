/*
 * Image file helpers. One reduces a path or URI string to its file name. One reads the EXIF
 * rotation of a JPEG. One writes a copy rotated 90 degrees into a cache folder under external
 * storage and deletes the source. One returns that cache folder, creating it if needed.
 */
package com.melvanix.as.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class BitmapUtil {
    
    
    public static String putFilePath(String filePath){
        if(TextUtils.isEmpty(filePath)){
            Log.e("BitmapUtil", "file path is empty!");
            return "";
        }
        Uri uri = Uri.parse(filePath);
        String path = uri.getPath();
        File file = new File(path);
        long length = file.length();
        String filename = file.getName();
        
        return  filename;
    }

    
    /** 
     * 读取图片的旋转的角度 
     * @param path    图片的绝对路径 
     * @return 图片的旋转角度 
     */  
    public static int getPicRotate(String path) {  
      // Only the three pure rotation tags map to an angle; flipped or transposed orientations, a
      // missing tag, and read errors all give 0.
      int degree = 0;  
      if (null==path||path.length() == 0) {  
        return degree;  
      }  
      try {
        ExifInterface exifInterface = new ExifInterface(path);
        int orientation = exifInterface.getAttributeInt(  
                ExifInterface.TAG_ORIENTATION,  
                ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {  
              case ExifInterface.ORIENTATION_ROTATE_90:  
                degree = 90;  
                break;  
              case ExifInterface.ORIENTATION_ROTATE_180:  
                degree = 180;  
                break;  
              case ExifInterface.ORIENTATION_ROTATE_270:  
                degree = 270;  
                break;  
              default:  
                break;  
        }
      } catch (IOException e) {  
        e.printStackTrace();  
      }  
      return degree;  
    }

    public static String getNewFilePathFor90Rotate(String filePath){
      // If the file cannot be decoded, nothing is written and the original path is returned
      // unchanged.
      Bitmap bitmap = BitmapFactory.decodeFile(filePath);
      if (bitmap == null){
        return filePath;
      }
      Matrix matrix = new Matrix();
      int w = bitmap.getWidth();
      int h = bitmap.getHeight();
      // A 90-degree rotation swaps the sides, so a 400x300 source becomes a 300x400 bitmap; true
      // turns on filtering while transforming.
      matrix.setRotate(90);
      Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);

      // The file name is built from the current date string, placed in the cache folder returned
      // below.
      String path = getAppCacheImageDirPath()+ DateUtil.formatISO8601Date(new Date())+ ".jpg";
      try {
        FileOutputStream fileOutputStream = new FileOutputStream(path);
        try {
          // JPEG quality 80; the finally block closes the stream even if compress throws.
          bitmap1.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
        } finally {
          fileOutputStream.close();
        }
        // The source file is deleted only after the new file has been written; on an IOException
        // the source is kept and its path returned.
        File imgFile = new  File(filePath);
        imgFile .delete();
        return path;
      } catch (IOException e) {
        e.printStackTrace();
      }
      return filePath;
    }

  /**
   * The trailing slash lets callers append a file name directly. An existing folder is returned as
   * is; "" is returned if mkdirs fails.
   */
  public static String getAppCacheImageDirPath() {
    String path = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "lcx_cache/";
    File file = new File(path);
    if (!file.exists()) {
      if (file.mkdirs()) {
        return path;
      } else {
        return "";
      }
    } else {
      return path;
    }
  }
}
