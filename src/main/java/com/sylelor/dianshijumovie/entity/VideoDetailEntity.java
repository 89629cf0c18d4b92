/*
 * Holds what a series detail screen needs: text fields, tags, the comment total, the favorite flag
 * and the list of episodes.
 */
package com.sylelor.dianshijumovie.entity;

import java.util.List;

/**
 * A series with its episodes; each episode is a YouTube video id.
 */
public class VideoDetailEntity {

    private String id;
    private String title;
    private String description;
    /**
     * A separate int; nothing here ties it to the size of detailList.
     */
    private int episode;
    private List<String> tags;
    private int commentCount;
    /**
     * The only field with a setter, so a favorite toggle can update the loaded detail in place.
     */
    private int isFavorite;
    /**
     * Each entry pairs an episode label with the id that the player is given.
     */
    private List<DetailListBean> detailList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getEpisode() {
        return episode;
    }

    public List<String> getTags() {
        return tags;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    /**
     * One episode entry: its label and its video id.
     */
    public static class DetailListBean {

        private String title;
        private String videoId;

        public String getTitle() {
            return title;
        }

        public String getVideoId() {
            return videoId;
        }
    }
}
