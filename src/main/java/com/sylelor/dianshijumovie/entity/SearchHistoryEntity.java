/*
 * Holds one saved search keyword and its row key, which greenDAO fills in after insert.
 */
package com.sylelor.dianshijumovie.entity;

/**
 * A stored search keyword (greenDAO entity, table SEARCH_HISTORY_ENTITY).
 */
public class SearchHistoryEntity {

    /**
     * Boxed so that null can mean not yet stored; the DAO then leaves it unbound and SQLite
     * assigns the key.
     */
    private Long id;
    private String text;

    public SearchHistoryEntity(Long id, String text) {
        this.id = id;
        this.text = text;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
