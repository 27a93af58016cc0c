/*
 * One page of RoomBean items with marker and hasMore.
 */
package com.melvanix.as.entity.resp;

import com.melvanix.as.entity.RoomBean;

import java.util.List;

public class OwnRoomResp {
    public String marker;
    public boolean hasMore;
    public List<RoomBean> list;
}
