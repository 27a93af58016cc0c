package com.melvanix.as.entity;

/**
 * Page counter of a list screen: on the first page a reply replaces the list, after that it is
 * appended.
 */
public class PageInfo {
    private int page = 0;

    public boolean isFirstPage() {
        return page == 0;
    }

    public void nextPage() {
        page++;
    }

    public void reset() {
        page = 0;
    }
}
