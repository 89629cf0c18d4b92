/*
 * Carries one comment total, readable through its getter; nothing shown here writes it.
 */
package com.sylelor.dianshijumovie.entity;

public class CommentCount {

    private int commentCount;

    public int getCommentCount() {
        return commentCount;
    }
}
