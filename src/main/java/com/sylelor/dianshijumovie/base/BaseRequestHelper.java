/*
 * Base for presenters, giving every request the same threading and lifecycle wrapping.
 */
package com.sylelor.dianshijumovie.base;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the presenters that send requests.
 */
public class BaseRequestHelper {

    /**
     * Runs the request on the io scheduler, delivers on the main thread and applies the view's
     * lifecycle binding.
     */
    protected <T> ObservableTransformer<T, T> applyNetworkSchedulers(ObservableTransformer<T, T> lifecycle) {
        // compose(lifecycle) comes last, so the Disposable that the lifecycle collects covers the
        // whole chain, and disposing it cancels the request on the io thread as well.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycle);
    }
}
