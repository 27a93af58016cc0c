/*
 * Bundles a share's title, intro, link and image text into one Serializable object.
 */
package com.melvanix.as.entity;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    public String title; // 分享标题
    public String intro;// 介绍
    public String url;// 分享链接
    public String img;// 图片
}
