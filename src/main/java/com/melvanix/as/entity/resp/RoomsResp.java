/*
 * A list of RoomInfo items with a marker string and a hasMore flag.
 */
package com.melvanix.as.entity.resp;

import com.melvanix.as.entity.RoomInfo;

import java.util.List;

public class RoomsResp {
    public String marker;
    public List<RoomInfo> list;
    public boolean hasMore;
}
