/*
 * Comment entity for a video: id, text, time, author and like state, with nested ReplyListBean
 * replies. Only likeNum, like and replyList have setters, so a screen can update likes and replies
 * in place while the other fields keep their received values.
 */
package com.sylelor.dianshijumovie.entity;

import java.util.List;

/**
 * A top-level comment on a video with its replies.
 */
public class CircleItem {

    private String commentId;
    private String comment;
    private long commentTime;
    private User commentUser;
    private int likeNum;
    /**
     * like and likeNum are separate fields, so a like toggle updates both: 4 likes with like false
     * becomes 5 likes with like true.
     */
    private boolean like;
    private boolean hot;
    private List<ReplyListBean> replyList;

    public String getCommentId() {
        return commentId;
    }

    public String getComment() {
        return comment;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public User getCommentUser() {
        return commentUser;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isHot() {
        return hot;
    }

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyListBean> replyList) {
        this.replyList = replyList;
    }

    /**
     * A reply holds only its id, text and author, with no time or like state.
     */
    public static class ReplyListBean {

        private String commentId;
        private String comment;
        private User commentUser;

        public String getCommentId() {
            return commentId;
        }

        public String getComment() {
            return comment;
        }

        public User getCommentUser() {
            return commentUser;
        }
    }
}
