/*
 * Describes where a comment is to be posted: the request body, the user being answered and the
 * kind of comment, plus the row position and reply index the view uses to update and measure that
 * row.
 */
package com.sylelor.dianshijumovie.module.comment;

import com.sylelor.dianshijumovie.entity.CommentBody;
import com.sylelor.dianshijumovie.entity.User;

public class CommentTarget {

    public CommentBody body = new CommentBody();
    public User user;
    public CommentType type;

    //内部复用，用于接口回显
    public int position; // 当前ID在行列表中的位置索引
    public int replyIndex; // 当前ID在回复选中的索引，如果type==REPLY


    public enum CommentType {
        PUBLIC("public"),
        REPLY("reply"),
        REPLY_REPLY("reply_other");

        private String value;

        private CommentType(String value) {
            this.value = value;
        }
    }

}
