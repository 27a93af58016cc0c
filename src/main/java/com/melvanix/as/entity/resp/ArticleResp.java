/*
 * One page of articles, with hasMore and marker for paging.
 */
package com.melvanix.as.entity.resp;

import com.melvanix.as.entity.Article;

import java.util.List;

public class ArticleResp {
    public List<Article> list;
    public boolean hasMore;
    public String marker;
}
