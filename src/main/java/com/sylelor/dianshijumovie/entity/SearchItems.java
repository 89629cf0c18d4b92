/*
 * Describes one search match with enough detail for a result row: cover, introduction and
 * description, episode total, tags, view count and whether the user has it as a favorite.
 */
package com.sylelor.dianshijumovie.entity;

import java.util.List;

/**
 * A video found by a search. The title may hold <strong> marks around the matched text.
 */
public class SearchItems {

    private String id;
    private String title;
    private String cover;
    private String introduction;
    private String description;
    private int episode;
    private List<String> tags;
    private int viewCount;
    /**
     * The only field with a setter, so the favorite state can change in place while the rest stays
     * as loaded.
     */
    private int isFavorite;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getIntroduction() {
        return introduction;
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

    public int getViewCount() {
        return viewCount;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }
}
