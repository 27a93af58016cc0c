package com.melvanix.as.entity;

import java.io.Serializable;

/**
 * A trade agreement page: its title and the address it is loaded from.
 */
public class TradeAgreement implements Serializable {
    private String title;
    private String url;

    public TradeAgreement(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
