/*
 * Banner data: a list of items, each with an image, share text and an action whose payload carries
 * a URL.
 */
package com.melvanix.as.entity;

import java.io.Serializable;
import java.util.List;

public class BannerInfo {

    public List<Items> items;
    public String id;
    public long updatedAt;

    /**
     * These are inner classes, not static ones, so each instance belongs to an enclosing
     * BannerInfo.
     */
    public class Items implements Serializable {
        public String img;
        public ShareSettings shareSettings;
        public Action action;
    }

    public class ShareSettings implements Serializable {
        public String img;
        public String intro;
        public String title;
    }

    public class Action implements Serializable {
        public String key;
        public Payload payload;
    }

    public class Payload implements Serializable {
        public String url;
    }
}
