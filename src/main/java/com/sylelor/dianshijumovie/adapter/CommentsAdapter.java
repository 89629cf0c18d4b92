/*
 * Binds each comment row: avatar, name, time, like count and state, hot badge, body text and
 * nested replies, and wires three click targets. Every handler passes a click throttle and a login
 * check first. It then either builds a CommentTarget holding a CommentBody and hands it to the
 * presenter's showInput, or calls likeComment or cancelLike with the row's layout position. The
 * presenter, login callback, context and videoId are set only by the four-argument constructor;
 * the two-argument one leaves them null.
 */
package com.sylelor.dianshijumovie.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.util.DateUtils;
import com.sylelor.dianshijumovie.util.ListUtils;
import com.sylelor.dianshijumovie.util.PersonalPrefs;
import com.sylelor.dianshijumovie.util.UserSession;
import com.sylelor.dianshijumovie.entity.CircleItem;
import com.sylelor.dianshijumovie.entity.CommentBody;
import com.sylelor.dianshijumovie.module.comment.CommentTarget;
import com.sylelor.dianshijumovie.module.comment.widgets.CommentListView;
import com.sylelor.dianshijumovie.module.comment.widgets.ExpandTextView;
import com.sylelor.dianshijumovie.module.player.contract.CommentView;
import com.sylelor.dianshijumovie.module.player.presenter.CommentPresenterImpl;
import com.sylelor.dianshijumovie.widget.ClickThrottle;
import com.sylelor.dianshijumovie.widget.image.ImageLoader;

import java.util.List;

/**
 * 评论列表Adapter
 */
public class CommentsAdapter extends BaseQuickAdapter {

    /**
     * Used only to load the avatar image.
     */
    private Context context;
    /**
     * Receives onLoginRequired(false) when a click comes from a user who is not logged in.
     */
    private CommentView playerController;
    /**
     * Receives the showInput, likeComment and cancelLike calls; each handler skips its action when
     * this is null.
     */
    private CommentPresenterImpl commentListener;
    /**
     * Passed only to likeComment and cancelLike; reply bodies take the video id from
     * commentListener.circleId instead.
     */
    private String videoId;

    /**
     * Every item is cast to CircleItem, so any other type in the data list throws
     * ClassCastException here.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindComment(helper, (CircleItem) item);
    }

    /**
     * Narrows the return type so callers get a CircleItem without casting.
     */
    @Override
    public CircleItem getItem(int position) {
        return (CircleItem) super.getItem(position);
    }

    public CommentsAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * Uses the fixed row layout and starts with no data.
     */
    public CommentsAdapter(CommentPresenterImpl listener, String videoId, CommentView
            playerController, Context context) {
        this(R.layout.comm_adapter_circle_item, null);
        this.context = context;
        this.playerController = playerController;
        this.videoId = videoId;
        commentListener = listener;
    }

    /**
     * Values are read once per bind and captured by the click handlers below, so a handler acts on
     * the item as it was when the row was last bound.
     */
    protected void bindComment(final BaseViewHolder holder, final CircleItem item) {
        final String commentId = item.getCommentId();
        final String name = item.getCommentUser().getNickname();
        final String head = item.getCommentUser().getAvatar();
        final String content = item.getComment();
        final long created = item.getCommentTime();
        final List<CircleItem.ReplyListBean> replies = item.getReplyList();
        final boolean isLike = item.isLike();
        final boolean hotComment = item.isHot();
        final ImageView headView = holder.getView(R.id.headIv);
        final ImageView praiseImg = holder.getView(R.id.ivPraise);
        final TextView praiseSum = holder.getView(R.id.tvPraise_sum);
        final TextView hotLabel = holder.getView(R.id.hot_coment);
        final ExpandTextView commentContent = holder.getView(R.id.contentTv);
        final CommentListView commentListView = holder.getView(R.id.commentList);
        // A null or empty comment hides the body view instead of leaving blank space.
        commentContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        commentContent.setText(content + "");
        ImageLoader.load(context, head, headView, R.drawable.default_profile);
        holder.setText(R.id.nameTv, name + "").setText(R.id.timeTv, DateUtils.formatTime(created) + "")
                .setText(R.id.tvPraise_sum, item.getLikeNum() + "");
        commentContent.setText(content);
        // The like flag drives both the icon's selected state and the colour of the count: the
        // first colour when liked, grey when not.
        if (isLike) {
            praiseImg.setSelected(true);
        } else {
            praiseImg.setSelected(false);
        }

        if (isLike) {
            praiseSum.setTextColor(Color.parseColor("#FFF6A623"));
        } else {
            praiseSum.setTextColor(Color.parseColor("#aeaeae"));
        }

        // INVISIBLE rather than GONE keeps the badge's space, so rows with and without the badge
        // lay out alike.
        if (hotComment) {
            hotLabel.setVisibility(View.VISIBLE);
        } else {
            hotLabel.setVisibility(View.INVISIBLE);
        }
        commentContent.setExpand(true);
        commentContent.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
            @Override
            public void onExpandChanged(boolean isExpanded) {

            }
        });
        // The value set here is final: false for a non-empty comment of up to 150 characters, true
        // otherwise. A 151-character comment therefore ends with setExpand(true).
        if (!TextUtils.isEmpty(item.getComment()) && item.getComment().length() <= 150) {
            commentContent.setExpand(false);
        } else {
            commentContent.setExpand(true);
        }
        // setDatas is called only when ListUtils.isEmpty reports at least one reply; otherwise the
        // reply list is hidden.
        if (ListUtils.isEmpty(replies)) {
            commentListView.setVisibility(View.GONE);
        } else {
            commentListView.setVisibility(View.VISIBLE);
            commentListView.setDatas(replies);
        }

        commentListView.setOnItemClickListener(new CommentListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Each click handler checks the throttle first, then login; a user not logged in
                // only triggers playerController.onLoginRequired(false).
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                if (!UserSession.isLoggedIn()) {
                    playerController.onLoginRequired(false);
                    return;
                }

                // position indexes the replies list captured at bind time.
                CircleItem.ReplyListBean reply = replies.get(position);
                String myMemberId = PersonalPrefs.getInstance().getString("memberId", "");
                String memberId = reply.getCommentUser().getMemberId();
                // Tapping one of your own replies does nothing; the stored memberId is compared
                // with the reply author's.
                if (commentListener != null && !myMemberId.equals(memberId)) {
                    CommentTarget target = new CommentTarget();
                    // Read at click time, so it reflects the row's current place in the list.
                    target.position = holder.getLayoutPosition();
                    // Type "3" answers a reply: commentId names the top-level comment and
                    // refReplyId the reply that was tapped.
                    target.type = CommentTarget.CommentType.REPLY_REPLY;
                    CommentBody body = new CommentBody();
                    body.setCommentType("3");
                    body.setVideoId(commentListener.circleId);
                    body.setMemberId(myMemberId);
                    body.setCommentId(commentId);
                    body.setRefReplyId(reply.getCommentId());
                    target.user = reply.getCommentUser();
                    target.body = body;
                    commentListener.showInput(target);
                }

            }
        });

        // Tapping the body answers the top-level comment itself with type "2" and no refReplyId;
        // unlike reply taps, this path has no check against answering one's own comment.
        holder.setOnClickListener(R.id.lly_text_content_body, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                if (!UserSession.isLoggedIn()) {
                    playerController.onLoginRequired(false);
                    return;
                }

                if (commentListener != null) {
                    String myMemberId = PersonalPrefs.getInstance().getString("memberId", "");
                    CommentTarget target = new CommentTarget();
                    target.position = holder.getLayoutPosition();
                    target.type = CommentTarget.CommentType.REPLY;
                    CommentBody body = new CommentBody();
                    body.setCommentType("2");
                    body.setVideoId(commentListener.circleId);
                    body.setMemberId(myMemberId);
                    body.setCommentId(commentId);
                    target.user = item.getCommentUser();
                    target.body = body;
                    commentListener.showInput(target);
                }
            }
        });

        // isLike is the value captured at bind time, so the row must be rebound after a like or
        // unlike for the next tap to take the other branch.
        holder.setOnClickListener(R.id.praise_body, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                if (!UserSession.isLoggedIn()) {
                    playerController.onLoginRequired(false);
                    return;
                }

                if (commentListener != null) {
                    if (!isLike) {
                        commentListener.likeComment(holder.getLayoutPosition(), videoId,
                                commentId);
                    } else {
                        commentListener.cancelLike(holder.getLayoutPosition(), videoId, commentId);
                    }
                }

            }
        });


    }

}
