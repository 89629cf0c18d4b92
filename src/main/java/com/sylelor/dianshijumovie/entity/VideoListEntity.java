/*
 * Holds a listed video's id, title and cover, plus a rank field that only the app writes.
 */
package com.sylelor.dianshijumovie.entity;

/**
 * A video in a list. myRank is set by the app when it ranks a list.
 */
public class VideoListEntity {

    private String id;
    private String title;
    private String cover;
    /**
     * Stays 0 until setMyRank is called, since int fields default to zero.
     */
    private int myRank;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getMyRank() {
        return myRank;
    }

    public void setMyRank(int myRank) {
        this.myRank = myRank;
    }
}
