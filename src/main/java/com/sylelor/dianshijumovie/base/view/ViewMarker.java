package com.sylelor.dianshijumovie.base.view;

/**
 * Marker for presenter contracts; it declares no methods.
 */
public interface ViewMarker {
}
