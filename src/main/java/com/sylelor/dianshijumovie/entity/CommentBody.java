/*
 * Request body for posting a comment, filled through setters only; which fields matter depends on
 * commentType.
 */
package com.sylelor.dianshijumovie.entity;

/**
 * Body of a posted comment. commentType is "1" for a new comment, "2" for a reply to a comment
 * and "3" for a reply to a reply (which also carries refReplyId).
 */
public class CommentBody {

    /**
     * The types are strings, so a new comment is set as "1", not as the number 1.
     */
    private String commentType;
    private String videoId;
    private String memberId;
    private String commentId;
    /**
     * This stays null unless set, so type "1" and type "2" bodies carry no refReplyId.
     */
    private String refReplyId;
    private String comment;

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setRefReplyId(String refReplyId) {
        this.refReplyId = refReplyId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
