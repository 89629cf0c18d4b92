/*
 * Performs the comment requests for one video and reports the results to a CommentContract.View.
 * loadComments and loadMore fetch pages of pageSize comments using the shared page counter, which
 * each successful response advances. Either one tells the optional adapter that paging has ended
 * when a page comes back short. sendComment posts the Base64-encoded text inside the target's body
 * and returns the server's item through onCommentSent, and showInput simply asks the view to open
 * the input.
 */
package com.sylelor.dianshijumovie.module.comment;

import android.util.Base64;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.adapter.CommentsAdapter;
import com.sylelor.dianshijumovie.base.BaseRequestHelper;
import com.sylelor.dianshijumovie.entity.CircleItem;
import com.sylelor.dianshijumovie.entity.CommentCount;
import com.sylelor.dianshijumovie.module.comment.contract.CommentContract;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.network.model.subscriber.BaseObserver;
import com.sylelor.dianshijumovie.util.ListUtils;
import com.sylelor.dianshijumovie.widget.StringResources;
import com.sylelor.dianshijumovie.widget.ToastHelper;

import java.util.List;

public class CommentPresenter extends BaseRequestHelper implements CommentContract.Presenter {

    private CommentContract.View view;
    public String videoId;
    /**
     * Next page to request, counted from 0. Each successful list response adds 1, and
     * loadComments(true) resets it to 0.
     */
    public int page;
    /**
     * A response with fewer items than this is treated as the last page.
     */
    public int pageSize = 10;
    /**
     * Set from outside after construction; every use checks it for null, so paging end and failure
     * are only signalled once it is assigned.
     */
    public CommentsAdapter adapter;

    public CommentPresenter(CommentContract.View view, String videoId) {
        this.view = view;
        this.videoId = videoId;
    }

    /**
     * With reset false the current page value is requested as is, and the result still replaces
     * the list through showComments.
     */
    public void loadComments(final boolean reset) {
        if (reset) {
            page = 0;
        }

        ApiClient.getCommentList(videoId, page, pageSize)
                .subscribe(new BaseObserver<List<CircleItem>>() {
                    @Override
                    protected void onSuccess(List<CircleItem> circleItems) {
                        Logger.e(circleItems.toString());
                        view.showComments(circleItems);
                        // Have reached the last page
                        if (ListUtils.isEmpty(circleItems) || circleItems.size() < pageSize) {
                            if (adapter != null){
                                adapter.loadMoreEnd();
                            }
                        }
                        // The page advances on every success, including an empty page.
                        page += 1;
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        // On failure the page is not advanced, and load more, which the activity
                        // disabled before loading, is not turned back on here.
                        super.onFailure(message, code);
                        Logger.e( "( code: " + code + ")" + message);
                        ToastHelper.show( StringResources.getString(R.string.request_network_error));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e( e.getMessage());
                        ToastHelper.show( StringResources.getString(R.string.request_network_error));
                    }
                });
    }

    /**
     * Requests the current page without resetting it, so it relies on earlier successes having
     * advanced page past what is already shown.
     */
    public void loadMore() {

        ApiClient.getCommentList(videoId, page, pageSize)
                .subscribe(new BaseObserver<List<CircleItem>>() {
                    @Override
                    protected void onSuccess(List<CircleItem> circleItems) {
                        Logger.e(circleItems.toString());
                        // Incremental data available
                        view.appendComments(circleItems);
                        // Have reached the last page
                        if (ListUtils.isEmpty(circleItems) || circleItems.size() < pageSize) {
                            if (adapter != null){
                                adapter.loadMoreEnd();
                            }
                        }
                        page += 1;
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        Logger.e( "( code: " + code + ")" + message);
                        ToastHelper.show( StringResources.getString(R.string.request_network_error));
                        // loadMoreFail puts the adapter into its failed state, and page is
                        // unchanged, so the next attempt requests the same page.
                        if (adapter != null){
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e( e.getMessage());
                        ToastHelper.show( StringResources.getString(R.string.request_network_error));
                        if (adapter != null){
                            adapter.loadMoreFail();
                        }
                    }
                });

    }

    public void sendComment(final String content, final CommentTarget target) {
        // A null target sends nothing and produces no callback or toast.
        if (target == null) {
            return;
        }
        // The text is encoded with the platform default charset, and Base64.DEFAULT wraps lines
        // and ends the output with a newline.
        String encoefString = Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
        // The encoded text is written into the caller's body object, so the target itself is
        // changed.
        target.body.setComment(encoefString);

        ApiClient.postComment(target.body)
                .subscribe(new BaseObserver<CircleItem>() {
                    @Override
                    protected void onSuccess(CircleItem circleItem) {
                        Logger.e( circleItem.toString());
                        if ( view != null){
                            // The view gets the target's row position so it can insert the new
                            // item or refresh that row.
                            view.onCommentSent(target.position, target, circleItem);
                            ToastHelper.show( "success");
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        Logger.e( "( code: " + code + ")" + message);
                        ToastHelper.show( StringResources.getString(R.string.request_network_error));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e( e.getMessage());
                        ToastHelper.show( StringResources.getString(R.string.request_network_error));
                    }
                });
    }

    /**
     * The count is shown only as a toast; failures are logged with no toast.
     */
    public void loadCommentCount(String videoId) {

        ApiClient.getCommentCount(videoId)
                .subscribe(new BaseObserver<CommentCount>() {
                    @Override
                    protected void onSuccess(CommentCount commentCount) {
                        ToastHelper.show( "commentCount: " + commentCount.getCommentCount());
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        Logger.e( "( code: " + code + ")" + message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Logger.e( e.getMessage());
                    }
                });
    }

    /**
     * Nothing happens when the view is null; otherwise the view's toggleInput receives the target
     * and stores it.
     */
    public void showInput(CommentTarget target) {
        if (view != null ){
            view.toggleInput(View.VISIBLE, target);
        }
    }


}
