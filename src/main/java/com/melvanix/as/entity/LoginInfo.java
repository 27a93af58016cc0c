package com.melvanix.as.entity;

import com.melvanix.as.entity.resp.TokenResp;

/**
 * Sign-in reply: the token (from TokenResp) plus the signed-in user.
 */
public class LoginInfo extends TokenResp {
    public UserInfo user;

    public UserInfo getUser() {
        return user;
    }

    public TokenInfo getToken() {
        return token;
    }
}
