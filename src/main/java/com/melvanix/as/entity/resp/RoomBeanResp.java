/*
 * Wrapper that carries one RoomBean in its room field.
 */
package com.melvanix.as.entity.resp;

import com.melvanix.as.entity.RoomBean;

public class RoomBeanResp {
    public RoomBean room;
}
