/*
 * Holds one comment together with the video it was left on, so one row can show the text, time and
 * author beside that video's title and cover, all read through getters.
 */
package com.sylelor.dianshijumovie.entity;

/**
 * One of the user's own comments, with the video it was left on.
 */
public class MeCommnetItem {

    private String commentId;
    private String comment;
    private long commentTime;
    /**
     * Author display fields, nested one level down inside the comment.
     */
    private CommentUserBean commentUser;
    /**
     * videoId links the comment back to its video; title and cover below describe that video, not
     * the comment.
     */
    private String videoId;
    private String title;
    private String cover;

    public String getCommentId() {
        return commentId;
    }

    public String getComment() {
        return comment;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public CommentUserBean getCommentUser() {
        return commentUser;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Only the nickname and avatar of the author are kept.
     */
    public static class CommentUserBean {

        private String nickname;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
