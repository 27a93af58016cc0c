/*
 * Carries one answer record with its audit details, comment text or audio, author and topic, and
 * can nest the QuestionModel the answer belongs to.
 */
package com.melvanix.as.entity.leteam;

import com.melvanix.as.entity.User;

import java.io.Serializable;

public class AnswerModel implements Serializable {
    public long auditAt;
    public String auditUser;
    public String commentAudioUrl;
    public String commentContent;
    public long createAt;
    public int createUserId;
    public int id;
    public int questionId;
    public int status;
    public User user;
    public String topicName;
    public QuestionModel question;
    public int commentAudioDuration;

    /**
     * Concatenates every field; user and question print through their own toString, and any null
     * reference prints as the text null.
     */
    @Override
    public String toString() {
        return "AnswerModel{" +
                "auditAt=" + auditAt +
                ", auditUser='" + auditUser + '\'' +
                ", commentAudioUrl='" + commentAudioUrl + '\'' +
                ", commentContent='" + commentContent + '\'' +
                ", createAt=" + createAt +
                ", createUserId=" + createUserId +
                ", id=" + id +
                ", questionId=" + questionId +
                ", status=" + status +
                ", user=" + user +
                ", topicName='" + topicName + '\'' +
                ", question=" + question +
                ", commentAudioDuration=" + commentAudioDuration +
                '}';
    }
}
