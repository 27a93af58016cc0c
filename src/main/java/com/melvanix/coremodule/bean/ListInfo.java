package com.melvanix.coremodule.bean;

import java.io.Serializable;

/**
 * Serializable paging flags; WkAppDelegate.judgeMore reads hasMore to end or complete loading.
 */
public class ListInfo implements Serializable{
    public boolean hasMore;
    public String marker;
}
