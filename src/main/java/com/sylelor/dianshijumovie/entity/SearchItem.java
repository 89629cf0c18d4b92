/*
 * Wraps the list of matches that a search reply holds under result.
 */
package com.sylelor.dianshijumovie.entity;

import java.util.List;

/**
 * One page of search results.
 */
public class SearchItem {

    private List<SearchItems> result;

    public List<SearchItems> getResult() {
        return result;
    }
}
