/*
 * Builds query strings by plain concatenation without URL-encoding; e.g. buildVideoQuery(5, "a1")
 * gives "ts=5&videoId=a1".
 */
package com.sylelor.dianshijumovie.util;

public class UrlParams {

    public static String buildPageQuery(long ts, int page, int size, String sort) {
        return "ts=" + ts + "&page=" + page + "&size=" + size + "&sort=" + sort;
    }

    public static String buildVideoQuery(long ts, String videoId) {
        return "ts=" + ts + "&videoId=" + videoId;
    }
}
