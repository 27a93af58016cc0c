/*
 * Holds one reward-flow entry for a user: award text, detail text, an int award amount, an
 * expenditure type string and a creation time.
 */
package com.melvanix.as.entity.leteam;

import java.io.Serializable;

//乐答用户积分流水表
public class TopicRewardFlowsModel implements Serializable {
    public String awardsContent;
    public String awardsContentDetails;
    public int awardsNumber;
    public long createAt;
    public String expenditureType;
    public int id;
    public int userId;
}
