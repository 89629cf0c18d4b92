package com.sylelor.dianshijumovie.base.view;

import io.reactivex.ObservableTransformer;

/**
 * A view whose requests end with it.
 */
public interface LifecycleView {

    /**
     * Composed into a request so that the request is disposed when the screen is destroyed.
     */
    <T> ObservableTransformer<T, T> bindToLifecycle();

}
