/*
 * Plain holder of five int question counts, drafts included, each 0 until set.
 */
package com.melvanix.as.entity.leteam;

import java.io.Serializable;

public class QuestionCountModel implements Serializable {
    public int adoptCount;
    public int draftCount;
    public int reviewedCount;
    public int totalCount;
    public int rejectCount;

}
