/*
 * Fetches the user's notices from the API in pages of five, wraps each one in a list item typed by
 * its notice kind, and passes the items to the view; it also clears all notices on request.
 * loadMessages restarts at page zero and replaces the list, while loadMore requests the page index
 * reached so far and appends. Both advance pageIndex after every successful response. Besides the
 * view callbacks, both paths use the adapter given through setAdapter to end, complete or fail the
 * load-more footer. Each request is bound to the view's lifecycle and runs on the shared network
 * schedulers; failures are logged and shown as a network-error toast.
 */
package com.sylelor.dianshijumovie.module.me.message;

import com.orhanobut.logger.Logger;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.adapter.MultipleItemQuickAdapter;
import com.sylelor.dianshijumovie.base.BaseRequestHelper;
import com.sylelor.dianshijumovie.entity.MesMultipleItem;
import com.sylelor.dianshijumovie.entity.Message;
import com.sylelor.dianshijumovie.module.me.message.contract.MessagePresenter;
import com.sylelor.dianshijumovie.module.me.message.contract.MessageView;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.network.model.subscriber.BaseObserver;
import com.sylelor.dianshijumovie.util.ListUtils;
import com.sylelor.dianshijumovie.widget.StringResources;
import com.sylelor.dianshijumovie.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenterImpl extends BaseRequestHelper implements MessagePresenter {

    /**
     * The view receives the results, and its lifecycle binding ties each request to the screen.
     */
    MessageView view;

    MultipleItemQuickAdapter adapter;
    /**
     * pageIndex is the next page to request; pageSize also serves as the threshold for deciding
     * that the last page has been reached.
     */
    int pageIndex = 0, pageSize = 5;

    public MessagePresenterImpl(MessageView view) {
        this.view = view;
    }

    /**
     * The activity sets this right after it builds the adapter; the paging callbacks use it to end
     * or fail the load-more footer.
     */
    public void setAdapter(MultipleItemQuickAdapter adapter) {
        this.adapter = adapter;
    }

    public void loadMessages(boolean refresh) {
        // A refresh always restarts from the first page, however many pages were loaded before.
        pageIndex = 0;
        ApiClient.getNoticeList(pageIndex, pageSize)
                .compose(applyNetworkSchedulers(view.bindToLifecycle()))
                .subscribe(new BaseObserver<List<Message>>() {
                               @Override
                               protected void onSuccess(List<Message> messageList) {
                                   if (!ListUtils.isEmpty(messageList)) {
                                       List<MesMultipleItem> list = new ArrayList<>();
                                       for (int i = 0; i < messageList.size(); i++) {
                                           Message message = messageList.get(i);
                                           // item type 2 for video notices, 1 for all others
                                           if ("video".equals(message.getNoticeType())) {
                                               list.add(new MesMultipleItem(2, message));
                                           } else {
                                               list.add(new MesMultipleItem(1, message));
                                           }
                                       }
                                       view.showResult(list);
                                       // A short page means there are no more: with pageSize 5, a
                                       // reply of 3 notices ends paging, while a reply of exactly
                                       // 5 leaves load-more on and the next request may come back
                                       // empty.
                                       if(list.size() < pageSize) {
                                           if(adapter != null)
                                               adapter.loadMoreEnd();
                                       }
                                   } else {
                                       // An empty first page shows the empty layout and ends
                                       // paging; passing true to loadMoreEnd also hides the
                                       // footer.
                                       view.setRefreshing(true);
                                       if (adapter != null)
                                           adapter.loadMoreEnd(true);
                                   }
                                   // Advances even after an empty page, so after a first page of 5
                                   // notices pageIndex is 1 for the next loadMore.
                                   pageIndex++;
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

    public void loadMore() {
        ApiClient.getNoticeList(pageIndex, pageSize)
                .compose(applyNetworkSchedulers(view.bindToLifecycle()))
                .subscribe(new BaseObserver<List<Message>>() {
                               @Override
                               protected void onSuccess(List<Message> messageList) {
                                   // Clears the footer's loading state before deciding whether
                                   // more pages exist.
                                   adapter.loadMoreComplete();
                                   if (!ListUtils.isEmpty(messageList)) {
                                       List<MesMultipleItem> list = new ArrayList<>();
                                       for (int i = 0; i < messageList.size(); i++) {
                                           Message message = messageList.get(i);
                                           // item type 2 for video notices, 1 for all others
                                           if ("video".equals(message.getNoticeType())) {
                                               list.add(new MesMultipleItem(2, message));
                                           } else {
                                               list.add(new MesMultipleItem(1, message));
                                           }
                                       }
                                       // The page is appended rather than replacing the list, so
                                       // earlier pages stay.
                                       view.showAppended(list);
                                       if(list.size() < pageSize) {
                                           if(adapter != null)
                                               adapter.loadMoreEnd();
                                       }
                                   } else {
                                       // An empty later page ends paging but, unlike an empty
                                       // first page, leaves the footer shown.
                                       if (adapter != null)
                                           adapter.loadMoreEnd();
                                   }
                                   pageIndex++;
                               }

                               @Override
                               protected void onFailure(String message, int code) {
                                   super.onFailure(message, code);
                                   Logger.e("( code: " + code + ")" + message);
                                   ToastHelper.show(StringResources.getString(R.string.request_network_error));
                                   // The footer is marked failed so the user can retry; pageIndex
                                   // is not advanced, so the retry asks for the same page.
                                   adapter.loadMoreComplete();
                                   if (adapter != null)
                                       adapter.loadMoreFail();

                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   Logger.e(e.getMessage());
                                   adapter.loadMoreComplete();
                                   if (adapter != null)
                                       adapter.loadMoreFail();
                                   ToastHelper.show(StringResources.getString(R.string.request_network_error));
                               }
                           }
                );
    }

    /**
     * The clear request takes no arguments; on success the view empties its own list.
     */
    public void clearMessages() {
        ApiClient.clearNotices().
                compose(applyNetworkSchedulers(view.bindToLifecycle()))
                .subscribe(new BaseObserver<Object>() {
                               @Override
                               protected void onSuccess(Object object) {
                                   view.clearMessages();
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
