/*
 * Pairs a category key with its label, and for rows that show videos, the list loaded for them.
 */
package com.sylelor.dianshijumovie.local.entity;

import com.sylelor.dianshijumovie.entity.VideoListEntity;

import java.util.List;

/**
 * A category tab or row: id is the server's category key, title the label shown. videoList holds
 * the videos loaded for a recommend row.
 */
public class CategoryTypeEntiry {

    private String id;
    private String title;
    /**
     * Null until setVideoList is called, because the constructor leaves it unset; a reader sees
     * null before the load.
     */
    private List<VideoListEntity> videoList;

    public CategoryTypeEntiry(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<VideoListEntity> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoListEntity> videoList) {
        this.videoList = videoList;
    }
}
