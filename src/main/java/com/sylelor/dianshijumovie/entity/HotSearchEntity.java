/*
 * Pairs a display rank with a search title; both are fixed at construction, since there are no
 * setters.
 */
package com.sylelor.dianshijumovie.entity;

public class HotSearchEntity {

    private int rank;
    private String title;

    public HotSearchEntity(int rank, String title) {
        this.rank = rank;
        this.title = title;
    }

    public int getRank() {
        return rank;
    }

    public String getTitle() {
        return title;
    }
}
