/*
 * Carries the like total for a comment, read only through its getter.
 */
package com.sylelor.dianshijumovie.entity;

public class CommentLikeResult {

    private int likeNum;

    public int getLikeNum() {
        return likeNum;
    }
}
