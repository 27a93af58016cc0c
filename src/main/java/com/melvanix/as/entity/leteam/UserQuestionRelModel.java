/*
 * Links one user to one question by id, with int fields for attention and likes status.
 */
package com.melvanix.as.entity.leteam;

import java.io.Serializable;

public class UserQuestionRelModel implements Serializable {
    public int attentionStatus;
    public int id;
    public int likesStatus;
    public int questionId;
    public int userId;
}
