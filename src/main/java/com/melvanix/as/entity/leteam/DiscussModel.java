/*
 * Describes a discussion topic with boxed Integer and Long fields, so a value never assigned stays
 * null, not 0, and unboxing it throws.
 */
package com.melvanix.as.entity.leteam;

import java.io.Serializable;

public class DiscussModel implements Serializable {
    public Integer actualCount;
    public Long createAt;
    public Integer deleteStatus;
    public Integer discussionStatus;
    public Integer id;
    public Integer sort;
    public Integer stick;
    public Integer useStatus;
    public Integer virtualCount;
    public String topicName;
}
