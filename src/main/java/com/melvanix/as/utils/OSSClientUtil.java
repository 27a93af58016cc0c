/*
 * Maps file extensions to MIME types and uploads one local file to an OSS bucket with temporary
 * STS credentials taken from an AliResourceBean. Before uploading, postAvatar swaps the path for a
 * copy when it contains Chinese characters, and for a rotated copy when BitmapUtil reports a
 * rotation. It then builds a client, sets no-cache headers and puts the file under the bean's key.
 * The result is the text of a new bean holding bucket, key and vendor, or "" when the upload does
 * not succeed.
 */
package com.melvanix.as.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ToastUtils;
import com.melvanix.as.entity.AliResourceBean;
import com.melvanix.coremodule.utils.CommonUtil;

import java.io.File;

public class OSSClientUtil {

    /**
     * Compares a bare extension without the dot, ignoring case. "png", ".jpg" and any unknown
     * extension all come back as "image/jpeg".
     */
    public static String getcontentType(String FilenameExtension) {
        if (FilenameExtension.equalsIgnoreCase("bmp")) {
            return "image/bmp";
        }
        if (FilenameExtension.equalsIgnoreCase("gif")) {
            return "image/gif";
        }
        if (FilenameExtension.equalsIgnoreCase("jpeg") ||
                FilenameExtension.equalsIgnoreCase("jpg") ||
                FilenameExtension.equalsIgnoreCase("png")) {
            return "image/jpeg";
        }
        if (FilenameExtension.equalsIgnoreCase("html")) {
            return "text/html";
        }
        if (FilenameExtension.equalsIgnoreCase("txt")) {
            return "text/plain";
        }
        if (FilenameExtension.equalsIgnoreCase("vsd")) {
            return "application/vnd.visio";
        }
        if (FilenameExtension.equalsIgnoreCase("pptx") ||
                FilenameExtension.equalsIgnoreCase("ppt")) {
            return "application/vnd.ms-powerpoint";
        }
        if (FilenameExtension.equalsIgnoreCase("docx") ||
                FilenameExtension.equalsIgnoreCase("doc")) {
            return "application/msword";
        }
        if (FilenameExtension.equalsIgnoreCase("xml")) {
            return "text/xml";
        }
        if(FilenameExtension.equalsIgnoreCase("mp3")){
            return "audio/mpeg";
        }
        return "image/jpeg";
    }

    public static String postAvatar(AliResourceBean aliResource, String outputStr, Context mContext) {

        // Each step reassigns outputStr, so the rotation check and the upload both use whatever
        // path the copy produced.
        if (CommonUtil.isContainChinese(outputStr)) {
            String newFileName = FileOperation.getPathPng();
            outputStr = CommonUtil.copyFile(outputStr, newFileName);
        }

        if (BitmapUtil.getPicRotate(outputStr) != 0) {
            outputStr = BitmapUtil.getNewFilePathFor90Rotate(outputStr);
        }

        String endpoint = aliResource.endpoint;
        String accessKeyId = aliResource.accessKey;
        String accessKeySecret = aliResource.accessSecret;
        String key = aliResource.key;
        String stsToken = aliResource.stsToken;
        String bucketName = aliResource.bucket;

        // The key pair and the session token go into one STS provider, and the endpoint, bucket
        // and key also come from the caller's bean.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId,
                accessKeySecret, stsToken);
        OSSClient ossClient = new OSSClient(mContext, endpoint, credentialProvider);
        ObjectMetadata objectMetadata = new ObjectMetadata();
        // File.length() returns 0 for a missing file, so the declared content length would then be
        // 0.
        long fileSize = new File(outputStr).length();
        objectMetadata.setContentLength(fileSize);
        objectMetadata.setCacheControl("no-cache");
        objectMetadata.setHeader("Pragma", "no-cache");
        // The disposition carries the full local path as the filename.
        objectMetadata.setContentDisposition("inline;filename=" + outputStr);

        PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName,
                key, outputStr, objectMetadata);

        try {
            // A status other than 200 shows a toast, while client and service exceptions are only
            // printed. Both cases fall through to the "" return.
            PutObjectResult putResult = ossClient.putObject(putObjectRequest);
            int responseCode = putResult.getStatusCode();
            if (responseCode == 200) {
                AliResourceBean avaterUploadBean = new AliResourceBean();
                avaterUploadBean.bucket = bucketName;
                avaterUploadBean.key = key;
                avaterUploadBean.vendor = aliResource.vendor;
                return avaterUploadBean.toString();
            } else {
                ToastUtils.showShort("上传图片失败");
            }
        } catch (ClientException | ServiceException e) {
            e.printStackTrace();
        }

        return "";
    }
}
