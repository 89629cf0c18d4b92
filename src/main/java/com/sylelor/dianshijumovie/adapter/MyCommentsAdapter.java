/*
 * Shows the user's own comments: avatar, nickname, comment text, time, and the commented video's
 * cover and title. A tap on the delete control goes to the child-click listener. A tap anywhere
 * else on the row opens the player for that comment's video, unless ClickThrottle reports a fast
 * click.
 */
package com.sylelor.dianshijumovie.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.entity.MeCommnetItem;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;
import com.sylelor.dianshijumovie.util.DateUtils;
import com.sylelor.dianshijumovie.widget.ClickThrottle;
import com.sylelor.dianshijumovie.widget.image.ImageLoader;

import java.util.List;

/**
 * 我的评论列表显示--adapter
 */
public class MyCommentsAdapter extends BaseQuickAdapter<MeCommnetItem, BaseViewHolder> {

    public MyCommentsAdapter(int layoutResId, List<MeCommnetItem> data, Activity activity) {
        super(R.layout.adapter_my_comments_item, data);
        this.activity = activity;
    }

    private Activity activity;

    @Override
    protected void convert(BaseViewHolder holder, MeCommnetItem item) {
        bindComment(holder, item);
    }

    protected void bindComment(BaseViewHolder holder, MeCommnetItem item) {
        // A null item returns before any view is touched.
        if (item == null) {
            return;
        }
        String comment = item.getComment();
        long commentTime = item.getCommentTime();
        MeCommnetItem.CommentUserBean commentUser = item.getCommentUser();
        // getCommentUser is dereferenced without a check, so each item must carry a user.
        String avatar = commentUser.getAvatar();
        String nickname = commentUser.getNickname();
        String cover = item.getCover();
        String title = item.getTitle();


        ImageView ivHead = holder.getView(R.id.headIv);
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        ImageLoader.loadAvatar(mContext, avatar, ivHead, R.drawable.default_profile);
        ImageLoader.loadImage(mContext, cover, ivIcon, R.drawable.item_default_bg);
        holder.setText(R.id.tv_name, nickname)
                .setText(R.id.tv_comment, comment)
                .setText(R.id.tv_time, DateUtils.formatTime(commentTime) + "")
                .setText(R.id.tv_des2, title)
                .addOnClickListener(R.id.tv_delete);

        // A fresh listener is set on each bind so it captures the current item and holder.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickThrottle counts as too fast is dropped, so a quick repeat does
                // not start the player again.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // Records the tapped row's layout position before the player starts.
                lastClickPosition = holder.getLayoutPosition();
                YouTubePlayerActivity.start(activity, item.getVideoId(), 0);
            }
        });
    }


    private int lastClickPosition;
}
