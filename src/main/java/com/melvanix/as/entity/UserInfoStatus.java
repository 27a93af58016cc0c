package com.melvanix.as.entity;

import java.io.Serializable;

/**
 * One entry of the profile checklist (UserInfo.statusList): 0 nick, 1 avatar, 2 certification, ...
 * status 2 means done.
 */
public class UserInfoStatus implements Serializable {
    public int id;
    public String name;
    public int status;

    public UserInfoStatus(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
