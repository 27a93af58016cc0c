/*
 * Holds per-user total and consumed day counts, with a record id and creation time.
 */
package com.melvanix.as.entity.leteam;

import java.io.Serializable;

//乐答用户积分汇总表
public class TopicRewardSummaryModel implements Serializable{
    public int consumedDays;
    public long createAt;
    public int id;
    public int totalDays;
    public int userId;
}
