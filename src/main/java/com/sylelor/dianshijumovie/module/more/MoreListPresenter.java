/*
 * Fetches pages of videos for the more-list screen and hands them to its DataView. refreshData
 * always asks for page zero and replaces the shown list, while loadMoreData asks for the page held
 * in pageIndex and appends it. Both advance pageIndex only on a reply with code "200", so a failed
 * page is requested again the next time. Both end load-more on the shared adapter when a page
 * comes back shorter than pageSize. setAdapter must be called before any reply arrives, since both
 * success paths call the adapter.
 */
package com.sylelor.dianshijumovie.module.more;

import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.util.LogUtils;
import com.sylelor.dianshijumovie.adapter.VideoListAdapter2;
import com.sylelor.dianshijumovie.base.BaseRequestHelper;
import com.sylelor.dianshijumovie.base.view.DataView;
import com.sylelor.dianshijumovie.entity.BaseListInfo;
import com.sylelor.dianshijumovie.entity.VideoListEntity;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.widget.StringResources;
import com.sylelor.dianshijumovie.widget.ToastHelper;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.Arrays;
import java.util.List;

public class MoreListPresenter extends BaseRequestHelper implements MoreListContract {

    private DataView view;
    /**
     * Next page to fetch, counted from zero: with pageSize 12, a refresh that succeeds sets it to
     * 1, and the following loadMoreData asks for page 1.
     */
    private int pageIndex = 0;
    private int pageSize = 12;
    private String types ;
    private String tags;
    private VideoListAdapter2 adapter;
    public MoreListPresenter(DataView view ,String types,String tags) {
        this.view = view;
        this.types = types;
        this.tags = tags;
    }

    public void setAdapter(VideoListAdapter2 adapter){
        this.adapter = adapter;
    }
    public void refreshData(boolean useSwipe) {

        pageIndex = 0;
        // Arrays.asList on a single String yields a one-element list, which holds null when the
        // extra was absent.
        ApiClient.getVideoList(pageIndex, pageSize, Arrays.asList(types), Arrays.asList(tags))
                .subscribe(new DisposableSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        // The subscriber is untyped, so each item arrives as Object and is cast to
                        // the list reply shape here.
                        BaseListInfo<VideoListEntity> listInfo = (BaseListInfo<VideoListEntity>) o;
                        handleResult(listInfo);
                    }

                    private void handleResult(BaseListInfo<VideoListEntity> listInfo) {
                        if (listInfo.getCode().equals("200")) {
                            List<VideoListEntity> data = listInfo.getData();
                            view.showResult(data);
                            // a short page means there is nothing more to load
                            if (data.size() < pageSize ) {
                                adapter.loadMoreEnd();
                            }
                            // Advanced only after success; a refresh moves it from 0 to 1.
                            pageIndex++;
                        } else {
                            ToastHelper.show(StringResources.getString(R.string.request_network_error));
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // pageIndex stays at 0 after a failed refresh, and the shown list is left
                        // as it was.
                        ToastHelper.show(StringResources.getString(R.string.request_network_error));

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadMoreData() {
        // No reset here: the request uses the page left by the last successful call.
        ApiClient.getVideoList(pageIndex, pageSize, Arrays.asList(types), Arrays.asList(tags))
                .subscribe(new DisposableSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        BaseListInfo<VideoListEntity> listInfo = (BaseListInfo<VideoListEntity>) o;
                        handleResult(listInfo);
                    }

                    private void handleResult(BaseListInfo<VideoListEntity> listInfo) {
                        LogUtils.error("( code: " + listInfo.getCode() + ")" + listInfo.getMsg());
                        if (listInfo.getCode().equals("200")) {
                            List<VideoListEntity> list = listInfo.getData();
                            view.showAppended(list);
                            // Example: a page of 5 items is appended, the footer is ended because
                            // 5 is under 12, and pageIndex still advances.
                            if (list.size() < pageSize ) {
                                adapter.loadMoreEnd();
                            }
                            pageIndex++;
                        } else {
                            ToastHelper.show(StringResources.getString(R.string.request_network_error));
                            adapter.loadMoreComplete();
                            if (adapter != null) {
                                adapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Marks the footer as failed; pageIndex is unchanged, so the next load
                        // asks for the same page.
                        if (adapter != null) {
                            adapter.loadMoreFail();
                        }
                        ToastHelper.show(StringResources.getString(R.string.request_network_error));

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
