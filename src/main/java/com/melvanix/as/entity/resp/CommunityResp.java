/*
 * Pairs one CommunityDetail with a list of Types in a single serializable response.
 */
package com.melvanix.as.entity.resp;

import com.melvanix.as.entity.CommunityDetail;
import com.melvanix.as.entity.Types;

import java.io.Serializable;
import java.util.List;

public class CommunityResp implements Serializable {
    public CommunityDetail community;
    public List<Types> types;

}
