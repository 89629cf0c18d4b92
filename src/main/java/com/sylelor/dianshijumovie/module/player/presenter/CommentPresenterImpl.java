/*
 * Loads, pages and posts comments for one circle id and pushes each result into a CommentView,
 * with an optional CommentsAdapter that is told when paging ends or fails. Every request goes
 * through ApiClient and a BaseObserver. Its success branch calls the view; its failure and error
 * branches log and, except for the count request, show a network-error toast. refresh and loadMore
 * share the page counter and pageSize, and both advance page after a successful response. Call
 * setAdapter before the first load if the list is to stop paging, because a null adapter is simply
 * skipped.
 */
package com.sylelor.dianshijumovie.module.player.presenter;

import android.util.Base64;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.adapter.CommentsAdapter;
import com.sylelor.dianshijumovie.base.BaseRequestHelper;
import com.sylelor.dianshijumovie.entity.CircleItem;
import com.sylelor.dianshijumovie.entity.CommentCount;
import com.sylelor.dianshijumovie.entity.CommentLikeResult;
import com.sylelor.dianshijumovie.module.comment.CommentTarget;
import com.sylelor.dianshijumovie.module.player.contract.CommentPresenter;
import com.sylelor.dianshijumovie.module.player.contract.CommentView;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.network.model.subscriber.BaseObserver;
import com.sylelor.dianshijumovie.util.ListUtils;
import com.sylelor.dianshijumovie.widget.StringResources;
import com.sylelor.dianshijumovie.widget.ToastHelper;

import java.util.List;

public class CommentPresenterImpl extends BaseRequestHelper implements CommentPresenter {


    private CommentView view;

    /**
     * Public and may stay null; each adapter call below checks for null first.
     */
    public CommentsAdapter adapter;

    /**
     * Id whose comments are listed; the constructor overwrites the empty default.
     */
    public String circleId = "";
    /**
     * Zero-based page index sent with the next list request. It goes up by one after each
     * successful refresh or loadMore, so two successes in a row ask for page 0 and then page 1.
     */
    public int page = 0;
    /**
     * This large page size means one request normally returns the whole list. Any shorter
     * response, such as 37 items, counts as the last page.
     */
    public int pageSize = 10000;


    public CommentPresenterImpl(CommentView view, String circleId) {
        this.view = view;
        this.circleId = circleId;
    }

    public void setAdapter(CommentsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Appends the next page. isPullToRefresh is not read; the request matches refresh's, and only
     * the view callback and the failure handling differ.
     */
    public void loadMore(boolean isPullToRefresh) {
        ApiClient
                .getCommentList(circleId, page, pageSize)
                .subscribe(
                        new BaseObserver<List<CircleItem>>() {

                            @Override
                            protected void onSuccess(List<CircleItem> circleItems) {
                                Logger.e(circleItems.toString());
                                // The items are appended even when the list is empty, before the
                                // end-of-list check.
                                view.appendComments(circleItems);
                                // An empty or short page ends paging: with pageSize 10000, a reply
                                // of 12 items takes this branch and calls loadMoreEnd.
                                if (ListUtils.isEmpty(circleItems) || circleItems.size() < pageSize) {
                                    if(adapter != null){
                                        adapter.loadMoreEnd();
                                    }
                                }
                                // Advanced only on success, so after a failure a retry asks for
                                // the same page.
                                page++;
                            }

                            @Override
                            protected void onFailure(String message, int code) {
                                // The base handling runs first; this branch only logs and shows a
                                // toast, leaving the adapter's load-more state untouched, unlike
                                // refresh.
                                super.onFailure(message, code);
                                Logger.e("( code: " + code + ")" + message);
                                ToastHelper.show(StringResources.getString(R.string.request_network_error));
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Logger.e(e.getMessage());
                                ToastHelper.show(StringResources.getString(R.string.request_network_error));
                            }


                        });
    }

    /**
     * Replaces the whole list through refreshComments, using whatever value page holds, which
     * earlier successes may have advanced. On failure it also marks the adapter's load-more as
     * failed.
     */
    public void refresh() {
        ApiClient
                .getCommentList(circleId, page, pageSize)
                .subscribe(
                        new BaseObserver<List<CircleItem>>() {

                            @Override
                            protected void onSuccess(List<CircleItem> circleItems) {
                                Logger.e(circleItems.toString());
                                view.refreshComments(circleItems);
                                if (ListUtils.isEmpty(circleItems) || circleItems.size() < pageSize) {
                                    if(adapter != null){
                                        adapter.loadMoreEnd();
                                    }
                                }
                                page++;
                            }

                            @Override
                            protected void onFailure(String message, int code) {
                                super.onFailure(message, code);
                                Logger.e("( code: " + code + ")" + message);
                                ToastHelper.show(StringResources.getString(R.string.request_network_error));
                                // Marks the adapter's load-more state as failed so the list
                                // reflects the broken request.
                                if(adapter != null){
                                    adapter.loadMoreFail();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Logger.e(e.getMessage());
                                ToastHelper.show(StringResources.getString(R.string.request_network_error));
                                if(adapter != null){
                                    adapter.loadMoreFail();
                                }
                            }
                        });
    }

    /**
     * Sends a like for commentId by userId; position is captured so the reply updates the same
     * row.
     */
    public void likeComment(final int position, String commentId, String userId) {
        ApiClient
                .likeComment(commentId, userId)
                .subscribe(
                        new BaseObserver<CommentLikeResult>() {
                            @Override
                            protected void onSuccess(CommentLikeResult commentLikeResult) {
                                Logger.e(commentLikeResult.toString());
                                // The server's like total replaces the row's count instead of the
                                // count being raised locally.
                                view.updateLikeCount(position,commentLikeResult.getLikeNum());
                            }

                            @Override
                            protected void onFailure(String message, int code) {
                                super.onFailure(message, code);
                                Logger.e("( code: " + code + ")" + message);
                                ToastHelper.show(StringResources.getString(R.string.request_network_error));
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Logger.e(e.getMessage());
                                ToastHelper.show(StringResources.getString(R.string.request_network_error));
                            }
                        });
    }

    public void cancelLike(final int position, String commentId, String userId) {

    }

    /**
     * Posts content as a comment for target, whose position and body come from the caller. A null
     * target returns before any request is made.
     */
    public void postComment(String content, final CommentTarget target) {
        if(target == null){
            return;
        }
        // Encodes with the platform default charset and android.util.Base64 DEFAULT, which wraps
        // long output with line breaks. content must not be null, because getBytes is called on
        // it.
        content = Base64.encodeToString(content.getBytes(), Base64.DEFAULT);


        // The encoded text is written into the target's own body, so that same CommentTarget
        // object carries it into the request.
        target.body.setComment(content);

        ApiClient
                .postComment(target.body)
                .subscribe(
                        new BaseObserver<CircleItem>() {
                            @Override
                            protected void onSuccess(CircleItem circleItem) {
                                Logger.e(circleItem.toString());
                                if(view != null){
                                    // The new item goes to the row at target.position together
                                    // with the target. The null check skips this update when no
                                    // view is set.
                                    view.addCommentReply(target.position, target, circleItem);
                                }
                            }

                            @Override
                            protected void onFailure(String message, int code) {
                                super.onFailure(message, code);
                                Logger.e("( code: " + code + ")" + message);
                                ToastHelper.show(StringResources.getString(R.string.request_network_error));
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Logger.e(e.getMessage());
                                ToastHelper.show(StringResources.getString(R.string.request_network_error));
                            }
                        });
    }

    /**
     * Requests the comment count for id; failures and errors are only logged, with no toast.
     */
    public void loadCommentCount(String id) {
        ApiClient
                .getCommentCount(id)
                .subscribe(
                        new BaseObserver<CommentCount>() {
                            @Override
                            protected void onSuccess(CommentCount commentCount) {
                                // 不处理
                            }

                            @Override
                            protected void onFailure(String message, int code) {
                                super.onFailure(message, code);
                                Logger.e("( code: " + code + ")" + message);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Logger.e(e.getMessage());
                            }

                        });
    }

    /**
     * Opens the input box for the target locally, without any request.
     */
    public void showInput(CommentTarget target) {
        if(view != null){
            view.toggleInput(View.VISIBLE, target);
        }
    }


}
