/*
 * One page of InviteRecordInfo items with marker and hasMore paging fields.
 */
package com.melvanix.as.entity.resp;

import com.melvanix.as.entity.InviteRecordInfo;

import java.util.List;

public class InviteRecordResp {
    public String marker;
    public boolean hasMore;
    public List<InviteRecordInfo> list;
}
