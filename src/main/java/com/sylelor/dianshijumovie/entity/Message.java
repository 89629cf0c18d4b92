/*
 * Carries one notice as delivered: its kind, texts and receive time, its read state, and what a
 * tap should open.
 */
package com.sylelor.dianshijumovie.entity;

/**
 * A notice sent to the user. noticeType "video" marks a notice with a cover image; jumpUrl
 * "videoDetail" makes a tap open videoId.
 */
public class Message {

    private String noticeType;
    private String noticeTitle;
    private String noticeMessage;
    private long receiveTime;
    /**
     * Read state kept as an int flag rather than a boolean.
     */
    private int isRead;
    /**
     * Cover image URL, shown only by rows of the image kind.
     */
    private String cover;
    private String jumpUrl;
    /**
     * Read together with jumpUrl; other jump targets leave it unused.
     */
    private String videoId;

    public String getNoticeType() {
        return noticeType;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeMessage() {
        return noticeMessage;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getCover() {
        return cover;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getVideoId() {
        return videoId;
    }
}
