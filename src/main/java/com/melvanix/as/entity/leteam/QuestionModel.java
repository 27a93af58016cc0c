/*
 * Carries one question record: author, audit and release times, attention, comment, like and share
 * counters, topic, image info as raw text, optional comment text or audio, its list of answers,
 * and the current user's relation to it through UserQuestionRelModel. No field is computed here;
 * each is stored as assigned.
 */
package com.melvanix.as.entity.leteam;

import com.melvanix.as.entity.User;

import java.io.Serializable;
import java.util.List;

public class QuestionModel  implements Serializable {

    public int attentionNumber;
    public long auditAt;
    public String auditUser;
    public String commentAudioUrl;
    public String commentContent;
    public int commentAudioDuration;
    public int commentsNumber;
    public long createAt;
    public int createUserId;
    public int discussionStatus;
    public int id;
    /**
     * Kept as plain text; nothing in this class parses it.
     */
    public String imageInfo;
    public int likesNumber;
    public long releaseAt;
    public int sharesNumber;
    public int sort;
    public int status;
    public int stick;
    public int topicId;
    public String topicName;
    public User user;
    /**
     * Null until filled; each AnswerModel in it may itself carry a QuestionModel.
     */
    public List<AnswerModel> answers;
    public UserQuestionRelModel userQuestionRel;

    /**
     * The answers list prints through List.toString, which calls each AnswerModel's toString, so
     * the output grows with the number of answers and anything they nest.
     */
    @Override
    public String toString() {
        return "QuestionModel{" +
                "attentionNumber=" + attentionNumber +
                ", auditAt=" + auditAt +
                ", auditUser='" + auditUser + '\'' +
                ", commentAudioUrl='" + commentAudioUrl + '\'' +
                ", commentContent='" + commentContent + '\'' +
                ", commentsNumber=" + commentsNumber +
                ", createAt=" + createAt +
                ", createUserId=" + createUserId +
                ", discussionStatus=" + discussionStatus +
                ", id=" + id +
                ", imageInfo='" + imageInfo + '\'' +
                ", likesNumber=" + likesNumber +
                ", releaseAt=" + releaseAt +
                ", sharesNumber=" + sharesNumber +
                ", sort=" + sort +
                ", status=" + status +
                ", stick=" + stick +
                ", topicId=" + topicId +
                ", topicName='" + topicName + '\'' +
                ", user=" + user +
                ", answers=" + answers +
                ", userQuestionRel=" + userQuestionRel +
                '}';
    }
}
