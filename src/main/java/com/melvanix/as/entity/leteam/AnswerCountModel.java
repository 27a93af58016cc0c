/*
 * Plain holder of five int answer counts, each 0 until set.
 */
package com.melvanix.as.entity.leteam;

import java.io.Serializable;

public class AnswerCountModel implements Serializable {
    public int adoptCount;
    public int reviewedCount;
    public int totalCount;
    public int rejectCount;
    public int invalidCount;
}
