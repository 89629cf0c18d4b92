package com.sylelor.dianshijumovie.module.player.contract;

import com.sylelor.dianshijumovie.base.view.LifecycleView;
import com.sylelor.dianshijumovie.entity.CircleItem;
import com.sylelor.dianshijumovie.module.comment.CommentTarget;

import java.util.List;

/**
 * Callbacks that CommentPresenterImpl uses to push results into the screen. Positions come
 * straight from the caller; toggleInput is called with View.VISIBLE to open the input for a
 * target.
 */
public interface CommentView extends LifecycleView {

    /**
     * 显示评论列表view
     */
    void refreshComments(List<CircleItem> list);

    /**
     * 加载更多评论
     */
    void appendComments(List<CircleItem> list);

    /**
     * 唤醒输入框
     */
    void toggleInput(int visibility, CommentTarget commentTarget);

    /**
     * 添加评论的评论
     */
    void addCommentReply(int pos, CommentTarget commentTarget, CircleItem circleItem);

    /**
     * 更新评论点赞数
     */
    void updateLikeCount(int pos, int likeNum);

    void onLoginRequired(boolean isVisible);

}
