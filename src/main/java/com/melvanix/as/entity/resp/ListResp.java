/*
 * Generic page of T that carries two paging styles: page-number fields with navigation numbers and
 * first, last, previous and next flags, and marker with hasMore; the class fills neither set
 * itself.
 */
package com.melvanix.as.entity.resp;

import java.util.List;

public class ListResp<T> {
    public int pageNum;
    public int pageSize;
    public int size;

    public int startRow;
    public int endRow;
    public int total;
    public int pages;
    public List<T> list;

    public boolean hasMore;
    public String marker;
    public int firstPage;
    public int prePage;
    public int nextPage;
    public int lastPage;
    public boolean isFirstPage;
    public boolean isLastPage;
    public boolean hasPreviousPage;
    public boolean hasNextPage;
    public int navigatePages;
    public int[] navigatepageNums;
    public int navigateFirstPage;
    public int navigateLastPage;
}
