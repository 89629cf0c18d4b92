/*
 * Contract for paged list screens: presenters call showResult, showAppended and setRefreshing, and
 * compose bindToLifecycle from LifecycleView into their requests.
 */
package com.sylelor.dianshijumovie.base.view;

/**
 * A paged list screen: showResult replaces the rows with a first page, showAppended adds a later
 * page.
 */
public interface DataView<T> extends LifecycleView {

    void showResult(T data);

    void showAppended(T data);

    void setRefreshing(boolean refreshing);

    /**
     * Called when a first page fails; stops the refresh indicator.
     */
    default void reset() {
        setRefreshing(false);
    }

}
