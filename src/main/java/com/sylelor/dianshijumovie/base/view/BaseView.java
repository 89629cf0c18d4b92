package com.sylelor.dianshijumovie.base.view;

/**
 * Marker for screen contracts; it declares no methods.
 */
public interface BaseView {
}
