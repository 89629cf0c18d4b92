package com.sylelor.dianshijumovie.base.view;

/**
 * Marker for presenters; it declares no methods.
 */
public interface BasePresenter {
}
