/*
 * Splits the comment screen into a passive view and a presenter: the presenter loads pages, posts
 * comments and decides when input or login is needed, then calls back into the view with the
 * results.
 */
package com.sylelor.dianshijumovie.module.comment.contract;

import com.sylelor.dianshijumovie.entity.CircleItem;
import com.sylelor.dianshijumovie.module.comment.CommentTarget;

import java.util.List;

/**
 * The comment list screen and the presenter that loads and posts its comments.
 */
public interface CommentContract {

    interface View {

        /**
         * Replaces all rows with the first page.
         */
        void showComments(List<CircleItem> commentList);

        /**
         * Adds the next page after the current rows.
         */
        void appendComments(List<CircleItem> commentList);

        /**
         * item is the comment the server returned for target; position is the row it belongs to.
         */
        void onCommentSent(int position, CommentTarget target, CircleItem item);

        /**
         * Shows or hides the input panel for target.
         */
        void toggleInput(int visibility, CommentTarget target);

        /**
         * Called by the presenter when an action needs a signed-in user.
         */
        void onLoginRequired(boolean isVisible);
    }

    interface Presenter {

        void loadComments(boolean reset);

        void loadMore();

        void sendComment(String content, CommentTarget target);

        /**
         * Unlike the other calls, this one is given a video id explicitly.
         */
        void loadCommentCount(String videoId);

        /**
         * sendComment and showInput take the same CommentTarget that the view receives back in
         * onCommentSent and toggleInput, so both sides refer to the same comment.
         */
        void showInput(CommentTarget target);
    }
}
