/*
 * Loads the user's comments in pages of ten, deletes one comment or all of them, and reports each
 * outcome to the view. loadData restarts at page zero and replaces the list; loadMore requests the
 * current page and appends; both advance page after each success. The adapter given through
 * setAdapter is used to end or fail paging and to look up items for deletes, so it must be set
 * before deleteComment is called. Each request follows the view's lifecycle and runs on the shared
 * network schedulers; failures are logged and shown as a toast.
 */
package com.sylelor.dianshijumovie.module.me.mycomment;

import com.orhanobut.logger.Logger;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.adapter.MyCommentsAdapter;
import com.sylelor.dianshijumovie.base.BaseRequestHelper;
import com.sylelor.dianshijumovie.entity.MeCommnetItem;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.network.model.subscriber.BaseObserver;
import com.sylelor.dianshijumovie.util.ListUtils;
import com.sylelor.dianshijumovie.widget.StringResources;
import com.sylelor.dianshijumovie.widget.ToastHelper;

import java.util.List;

public class MyCommentsPresenterImpl extends BaseRequestHelper implements MyCommentsPresenter {

    private MyCommentsView view;

    /**
     * page is the next page to request; pageSize also decides when paging ends.
     */
    private int page = 0, pageSize = 10;

    /**
     * The constructor is package-private, so only code in this package can create the presenter.
     */
    MyCommentsPresenterImpl(MyCommentsView view) {
        this.view = view;
    }

    MyCommentsAdapter adapter;

    public void setAdapter(MyCommentsAdapter adapter) {
        this.adapter = adapter;
    }

    public void loadData(final boolean refresh) {
        // The list is replaced, so it always starts again from the first page.
        page = 0;
        ApiClient.getMyComments(page, pageSize)
                .compose(applyNetworkSchedulers(view.bindToLifecycle()))
                .subscribe(new BaseObserver<List<MeCommnetItem>>() {
                               @Override
                               protected void onSuccess(List<MeCommnetItem> commentList) {
                                   Logger.e(commentList.toString());
                                   view.showResult(commentList);
                                   // A short page ends paging: with pageSize 10, a reply of 4
                                   // comments ends it, while a reply of 10 leaves load-more open.
                                   if (commentList.size() < pageSize) {
                                       if (adapter != null)
                                           adapter.loadMoreEnd();
                                   }
                                   if (ListUtils.isEmpty(commentList)) {
                                       // An empty first page also shows the empty state, after
                                       // showResult has already replaced the rows with the empty
                                       // list.
                                       view.showEmpty();
                                   }
                                   // Advances even after an empty page; after one full page, page
                                   // is 1 for the next loadMore.
                                   page++;
                               }

                               @Override
                               protected void onFailure(String message, int code) {
                                   super.onFailure(message, code);
                                   Logger.e("( code: " + code + ")" + message);
                                   ToastHelper.show(StringResources.getString(R.string.request_network_error));
                                   // On failure the view is reset and page stays at zero.
                                   view.reset();
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   Logger.e(e.getMessage());
                                   ToastHelper.show(StringResources.getString(R.string.request_network_error));
                                   view.reset();
                               }
                           }
                );
    }

    public void loadMore() {
        ApiClient.getMyComments(page, pageSize)
                .compose(applyNetworkSchedulers(view.bindToLifecycle()))
                .subscribe(new BaseObserver<List<MeCommnetItem>>() {
                               @Override
                               protected void onSuccess(List<MeCommnetItem> list) {
                                   // The activity's showAppended completes the footer before it
                                   // adds the rows.
                                   view.showAppended(list);
                                   if (list.size() < pageSize) {
                                       if (adapter != null)
                                           adapter.loadMoreEnd();
                                   }
                                   page++;
                               }

                               @Override
                               protected void onFailure(String message, int code) {
                                   super.onFailure(message, code);
                                   Logger.e("( code: " + code + ")" + message);
                                   ToastHelper.show(StringResources.getString(R.string.request_network_error));
                                   // The footer is marked failed so the user can retry; page is
                                   // not advanced, so the retry requests the same page.
                                   if (adapter != null) adapter.loadMoreFail();
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   Logger.e(e.getMessage());
                                   ToastHelper.show(StringResources.getString(R.string.request_network_error));
                                   if (adapter != null) adapter.loadMoreFail();
                               }
                           }
                );
    }

    /**
     * The item at position is kept, and its position when the server confirms is passed back, so
     * the activity removes that row even after an earlier delete has shifted it.
     */
    public void deleteComment(final int position, String commentId) {
        final MeCommnetItem item = adapter.getItem(position);
        ApiClient.deleteMyComment(commentId).compose(applyNetworkSchedulers(view.bindToLifecycle()))
                .subscribe(new BaseObserver<Object>() {
                               @Override
                               protected void onSuccess(Object other) {
                                   view.onItemRemoved(adapter.getData().indexOf(item), false);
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
                           }
                );
    }

    public void clearComments() {
        // The clear-all request passes a null id; on success the view is told that every item was
        // removed, and it ignores the position 0.
        ApiClient.deleteMyComment(null)
                .compose(applyNetworkSchedulers(view.bindToLifecycle()))
                .subscribe(new BaseObserver<Object>() {
                               @Override
                               protected void onSuccess(Object msg) {
                                   view.onItemRemoved(0, true);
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
                           }
                );
    }

}
