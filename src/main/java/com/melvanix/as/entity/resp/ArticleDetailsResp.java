/*
 * Wraps a single Article in one public field; the class is not Serializable.
 */
package com.melvanix.as.entity.resp;

import com.melvanix.as.entity.Article;

public class ArticleDetailsResp {
    public Article article;
}
