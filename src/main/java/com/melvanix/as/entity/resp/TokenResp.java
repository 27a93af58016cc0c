/*
 * Wrapper that carries one TokenInfo in its token field.
 */
package com.melvanix.as.entity.resp;

import com.melvanix.as.entity.TokenInfo;

public class TokenResp {
    public TokenInfo token;
}
