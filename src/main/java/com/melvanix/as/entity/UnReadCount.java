/*
 * Holds an unread count as a String, so callers must parse it.
 */
package com.melvanix.as.entity;

public class UnReadCount {
    /**
     * unreadCount : 0
     */

    public String unreadCount;
}
