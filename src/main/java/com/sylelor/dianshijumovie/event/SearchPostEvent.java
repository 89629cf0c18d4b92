/*
 * Describes one search-history change for an event bus subscriber to apply.
 */
package com.sylelor.dianshijumovie.event;

/**
 * A change to the search history: type 0 saves text, 1 deletes the entry at position, 2 clears all.
 */
public class SearchPostEvent {

    private String text;
    public int type;
    /**
     * Set only by the three-argument constructor; otherwise it stays 0, which matters only for
     * deletes.
     */
    public int position;

    public SearchPostEvent(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public SearchPostEvent(String text, int type, int position) {
        this(text, type);
        this.position = position;
    }

    public String getText() {
        return text;
    }
}
